package app.ui;

import com.digits.sdk.android.MockApiInterface;

/**
 * Phone-verification stand-in: the sign-in service's API. The service no longer exists, so the
 * API built for an HTTP client is answered by the local stand-in as well.
 */
public class ApiService<T> {
    private final T api;

    public ApiService(Class<T> type, HttpClient client) {
        this(type.cast(new MockApiInterface()));
    }

    private ApiService(T api) {
        this.api = api;
    }

    @SuppressWarnings("unchecked")
    public static <T> ApiService<T> of(DigitsApi api) {
        return new ApiService<>((T) api);
    }

    public T getApi() {
        return api;
    }
}
