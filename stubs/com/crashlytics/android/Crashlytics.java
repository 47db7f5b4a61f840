package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the crash reporting SDK (not served by a registry): the static calls the app
 * makes, written to the Android log.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority < Log.VERBOSE ? Log.INFO : priority, TAG, tag + ": " + message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    /** Sets the user identifier of the reports. */
    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user id: " + identifier);
    }

    /** Sets the user name of the reports. */
    public static void setUserName(String name) {
        Log.i(TAG, "user name: " + name);
    }
}
