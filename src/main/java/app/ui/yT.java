package app.ui;

import okhttp3.OkHttpClient;

/**
 * The HTTP client ({@link OkHttpClient}) that {@link Ds} sends its requests with.
 */
public class yT extends OkHttpClient {

    /** Its builder: ˊ() builds the client. */
    public static class iF {
        public yT ˊ() {
            return new yT();
        }
    }
}
