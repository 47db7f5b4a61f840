package app.ui;

import android.app.Activity;
import android.os.ResultReceiver;

/**
 * Reports how a login activity ends. On success it finishes the activity; on error it sends the
 * failure to a ResultReceiver.
 */
interface AuthResultHandler {

    /**
     * Finishes the calling Activity.
     *
     * @param activity the digits activity instance to finish
     * @param resultReceiver the receiver where results are sent
     */
    void finishActivity(Activity activity, ResultReceiver resultReceiver);

    /**
     * Sends an error response code to the result receiver
     *
     * @param resultReceiver the receiver where err results are sent
     * @param e the exception
     * @param detailsBuilder the event details builder sent along with the error
     */
    void sendError(ResultReceiver resultReceiver, Exception e, EventDetails detailsBuilder);
}
