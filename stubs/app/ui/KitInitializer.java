package app.ui;

import android.util.Log;

/** Stand-in for the crash-report kit's initializer: only its logger, which writes to the Android log. */
public final class KitInitializer {

    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public static final class Logger {

        public void log(String tag, String message) {
            Log.d(tag, message);
        }

        public void warn(String tag, String message) {
            Log.w(tag, message);
        }

        public void error(String tag, String message) {
            Log.e(tag, message);
        }
    }
}
