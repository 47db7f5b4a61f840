package com.twitter.sdk.android.core;

import app.ui.AppAuthConfig;
import okhttp3.OkHttpClient;

/**
 * Stand-in for TwitterCore, which the phone-verification service needs: it holds the app's auth
 * configuration (a stand-in consumer key, since the service is gone) and the HTTP client the
 * service's clients are built on.
 */
public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();
    private final AppAuthConfig authConfig = new AppAuthConfig("blaan-standin-consumer-key", "blaan-standin-consumer-secret");
    private OkHttpClient httpClient;

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    /** The auth configuration. */
    public AppAuthConfig getAuthConfig() {
        return authConfig;
    }

    /** The HTTP client the service's clients are built on. */
    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }
}
