/*
 * Implements the auth result callbacks for an Activity. Finishing just closes the activity. Errors
 * go to the caller's ResultReceiver with code 400 and a Bundle holding the exception's localized
 * message and the event details.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.digits.sdk.android.Digits;

class ActivityResultHandler implements AuthResultHandler {
    final ActivityProvider eventTracker;

    public ActivityResultHandler() {
        this(Digits.getInstance().getActivityProvider());
    }

    public ActivityResultHandler(ActivityProvider eventTracker) {
        this.eventTracker = eventTracker;
    }

    @Override
    public void finishActivity(Activity activity, ResultReceiver resultReceiver) {
        // The receiver is not used here; only the activity is closed.
        activity.finish();
    }

    @Override
    public void sendError(ResultReceiver resultReceiver, Exception e, EventDetails detailsBuilder) {
        final Bundle bundle = new Bundle();
        bundle.putString("login_error", e.getLocalizedMessage());
        bundle.putParcelable("digits_event_details_builder", detailsBuilder);
        resultReceiver.send(400, bundle);
    }
}
