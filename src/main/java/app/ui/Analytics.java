package app.ui;

/**
 * Screen tracking calls of the fragments, written to the Android log.
 */
public class Analytics {

    public static void start() {
        Logger.info("analytics: session started");
    }

    public static void track() {
        trackScreen();
    }

    public static void trackScreen() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Logger.info("analytics: screen " + caller.getClassName());
    }
}
