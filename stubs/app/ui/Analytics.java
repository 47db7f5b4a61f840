package app.ui;

/**
 * Stand-in for an analytics service: the fragments' screen tracking calls, written to the Android
 * log with the calling screen.
 */
public class Analytics {

    public static void start() {
        Logger.info("analytics: session started by " + caller());
    }

    public static void track() {
        Logger.info("analytics: screen " + caller());
    }

    public static void trackScreen() {
        Logger.info("analytics: screen " + caller());
    }

    private static String caller() {
        return new Throwable().getStackTrace()[2].getClassName();
    }
}
