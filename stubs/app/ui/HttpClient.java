package app.ui;

import okhttp3.OkHttpClient;

/** Phone-verification stand-in: the HTTP client of the sign-in service's API. */
public class HttpClient {
    final OkHttpClient okHttpClient;

    HttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }
}
