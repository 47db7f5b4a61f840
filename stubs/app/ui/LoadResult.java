package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the video player library's initialization result (the real player needs a
 * renderer service that cannot run here). Only the members the app calls.
 */
public enum LoadResult {
    SUCCESS(false),
    DEVELOPER_KEY_INVALID(false),
    SERVICE_MISSING(true);

    private final boolean userRecoverable;

    LoadResult(boolean userRecoverable) {
        this.userRecoverable = userRecoverable;
    }

    public boolean isUserRecoverable() {
        return userRecoverable;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
