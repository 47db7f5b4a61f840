package app.ui;

import android.util.Log;

/**
 * Analytics-kit stand-in: the kit's upload service is not rebuilt, so each event is written to the
 * Android log under the tag "Answers".
 */
class AnswersKitEventLogger implements EventLogger {
    static AnswersKitEventLogger create() {
        return new AnswersKitEventLogger();
    }

    @Override
    public void log(ParamsBuilder event) {
        Log.i("Answers", event.build().toString());
    }
}
