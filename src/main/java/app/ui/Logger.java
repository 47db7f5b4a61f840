/*
 * Writes every message to the Android log under the one tag "Blaan": log and debug at debug level,
 * info at info level, and error at error level. The overloads that take a Throwable also log its
 * stack trace. logError and logMessage only forward to error and log.
 */
package app.ui;

import android.util.Log;

/**
 * Log facade used across the app: formats the message and writes it to the Android log.
 */
public class Logger {

    private static final String TAG = "Blaan";

    public static void log(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void log(Throwable t, String format, Object... args) {
        Log.d(TAG, format(format, args), t);
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void error(Throwable t, String format, Object... args) {
        Log.e(TAG, format(format, args), t);
    }

    public static void logError(Throwable t, String format, Object... args) {
        error(t, format, args);
    }

    public static void logMessage(String format, Object... args) {
        log(format, args);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * With no arguments the text is returned as is, so a message such as "100%" is logged and
     * String.format never sees it.
     */
    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
