package com.twitter.sdk.android.core;

import app.ui.AppAuthConfig;

/**
 * Stand-in for TwitterCore, which the phone-verification service needs: it holds the app's auth
 * configuration (a stand-in consumer key, since the service is gone).
 */
public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();
    private final AppAuthConfig authConfig = new AppAuthConfig("blaan-standin-consumer-key", "blaan-standin-consumer-secret");

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    /** The auth configuration (getAuthConfig). */
    public AppAuthConfig ˏ() {
        return authConfig;
    }
}
