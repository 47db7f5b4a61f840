package app.ui;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * The HTTP client ({@link OkHttpClient}) that {@link Ds} sends its requests with.
 */
public class yT extends OkHttpClient {

    private final List<Interceptor> interceptors = new ArrayList<>();

    /** The interceptors its calls run through, the builder's ones. */
    @Override
    public List<Interceptor> interceptors() {
        return interceptors;
    }

    /** Its builder: ˋ(Interceptor) adds an interceptor, ˊ() builds the client. */
    public static class iF {

        private final List<Interceptor> interceptors = new ArrayList<>();

        public iF ˋ(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public yT ˊ() {
            yT client = new yT();
            client.interceptors.addAll(interceptors);
            return client;
        }
    }
}
