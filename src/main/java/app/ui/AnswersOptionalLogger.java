/*
 * Picks one event logger when the class loads and hands out that same instance from then on.
 */
package app.ui;

import android.util.Log;

public class AnswersOptionalLogger {
    private static final EventLogger logger;

    public static EventLogger getLogger() {
        return logger;
    }

    static {
        AnswersKitEventLogger kitLogger = null;
        try {
            kitLogger = AnswersKitEventLogger.create();
        } catch (IllegalStateException | NoClassDefFoundError e) {
            // Answers kit not available; fall back to the no-op logger
        } catch (Throwable th) {
            // Any other failure is logged as a warning and still falls through to the no-op
            // logger.
            Log.w("AnswersOptionalLogger", "Unexpected error creating AnswersKitEventLogger", th);
        }
        logger = kitLogger != null ? kitLogger : NoOpEventLogger.create();
    }
}
