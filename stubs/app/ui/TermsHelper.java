package app.ui;

import android.app.Activity;
import android.text.Html;

/** Phone-verification stand-in: the terms text of the phone-number step, with its links. */
class TermsHelper {
    private final Activity activity;

    TermsHelper(Activity activity) {
        this.activity = activity;
    }

    CharSequence getText(int resId) {
        return Html.fromHtml(activity.getString(resId));
    }
}
