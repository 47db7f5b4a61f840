package app.ui;

import android.util.Log;

/** Stand-in for the ads SDK's logger: writes to the Android log. */
public class AdsLog {

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }
}
