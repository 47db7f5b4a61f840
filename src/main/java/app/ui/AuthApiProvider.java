/*
 * Hands out cached API service objects: one user service per active session, and one shared guest
 * service. When the config is enabled, both factory methods return the API taken from the config.
 * Otherwise they build an HTTP client that attaches the default request headers. User services
 * live in a concurrent map keyed by whichever session the store reports as active at call time.
 * The guest service is created lazily, once.
 */
package app.ui;

import com.digits.sdk.android.Digits;
import com.digits.sdk.android.GuestAuthApiInterface;
import com.digits.sdk.android.UserAuthApiInterface;
import com.twitter.sdk.android.core.TwitterCore;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides access to an {@link ApiService} for AuthApiInterfaces
 */
public class AuthApiProvider {

    private final SessionStore<DigitsSession> sessionManager;
    /**
     * Keyed by session, so a change of active session yields a separate service; entries are never
     * removed here.
     */
    private final ConcurrentHashMap<DigitsSession, ApiService<UserAuthApiInterface>> userApis;
    /**
     * Volatile so that the double-checked lazy init in getGuestApi hands other threads a fully
     * built service.
     */
    volatile ApiService<GuestAuthApiInterface> guestApi;
    private DigitsApiConfig config;

    public AuthApiProvider(SessionStore<DigitsSession> sessionManager, DigitsApiConfig config) {
        if (sessionManager == null) {
            throw new IllegalArgumentException("sessionManager must not be null");
        }
        this.userApis = new ConcurrentHashMap<DigitsSession, ApiService<UserAuthApiInterface>>();
        this.sessionManager = sessionManager;
        this.config = config;
    }

    public ApiService<UserAuthApiInterface> getUserApi() {
        final DigitsSession activeSession = sessionManager.getActiveSession();

        // If two threads both pass the containsKey check, putIfAbsent keeps the first service. The
        // other thread's service is built but discarded, and get returns the stored one.
        if (!userApis.containsKey(activeSession)) {
            userApis.putIfAbsent(activeSession, createUserApi(activeSession));
        }
        return userApis.get(activeSession);
    }

    public ApiService<GuestAuthApiInterface> getGuestApi() {
        if (guestApi == null) {
            synchronized(this) {
                if (guestApi == null) {
                    guestApi = createGuestApi();
                }
            }
        }
        return guestApi;
    }

    ApiService<GuestAuthApiInterface> createGuestApi() {
        if (config.isEnabled()) {
            return ApiService.of(config.getApi());
        }
        final HttpClient client = ClientFactory.
                guestClientBuilder(Digits.getInstance().getGuestSessionStore(), TwitterCore.getInstance()
                        .getHttpClient()).
                addInterceptor(new RequestInterceptor(RequestHeaders.getDefault())).
                build();
        return new ApiService<GuestAuthApiInterface>(GuestAuthApiInterface.class, client);
    }

    ApiService<UserAuthApiInterface> createUserApi(DigitsSession session) {
        if (config.isEnabled()) {
            return ApiService.of(config.getApi());
        }
        final HttpClient client = ClientFactory.
                userClientBuilder(session, TwitterCore.getInstance()
                                .getAuthConfig(), TwitterCore.getInstance().getHttpClient()).
                addInterceptor(new RequestInterceptor(RequestHeaders.getDefault())).
                build();
        return new ApiService<UserAuthApiInterface>(UserAuthApiInterface.class, client);
    }
}
