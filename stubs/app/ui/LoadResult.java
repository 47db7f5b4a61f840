/*
 * Stand-in for the video player library's initialization result (the real player needs a
 * renderer service that cannot run here). Only the members the app calls.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum LoadResult {
    DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverable() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
