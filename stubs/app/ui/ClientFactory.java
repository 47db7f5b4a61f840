package app.ui;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** Phone-verification stand-in: HTTP clients for guest and signed-in calls of the sign-in service. */
class ClientFactory {
    /**
     * The guest session store argument is ignored in this stub, so guest calls get no guest-token
     * interceptor, unlike the real client, which adds guest authentication.
     */
    static Builder guestClientBuilder(SessionStore<DigitsSession> guestSessions, OkHttpClient base) {
        return new Builder(base.newBuilder());
    }

    static Builder userClientBuilder(DigitsSession session, AppAuthConfig authConfig, OkHttpClient base) {
        return new Builder(base.newBuilder())
                .addInterceptor(new RequestInterceptor(new AuthHeaders(authConfig, session.getAccessToken()).getHeaders()));
    }

    static class Builder {
        private final OkHttpClient.Builder builder;

        Builder(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        HttpClient build() {
            return new HttpClient(builder.build());
        }
    }
}
