package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.digits.sdk.android.Digits;

/** Phone-verification stand-in: opens the flow's first screen with the extras it was given. */
class DigitsAuthPresenter {
    private final Activity activity;

    DigitsAuthPresenter(Activity activity) {
        this.activity = activity;
    }

    void start() {
        Intent intent = new Intent(activity, Digits.getInstance().getActivityProvider().getStartActivity());
        intent.putExtras(activity.getIntent());
        activity.startActivity(intent);
        activity.finish();
    }
}
