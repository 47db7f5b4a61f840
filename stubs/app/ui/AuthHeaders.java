package app.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone-verification stand-in: the two OAuth-echo headers that let the backend check a verified
 * session (the service that would check them is gone, so the authorization is not signed).
 */
public class AuthHeaders {

    static final String VERIFY_CREDENTIALS_URL = "https://api.digits.example/1.1/sdk/account.json";

    private final AppAuthConfig authConfig;
    private final AccessToken accessToken;

    public AuthHeaders(AppAuthConfig authConfig, AccessToken accessToken) {
        this.authConfig = authConfig;
        this.accessToken = accessToken;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Auth-Service-Provider", VERIFY_CREDENTIALS_URL);
        headers.put("X-Verify-Credentials-Authorization", "OAuth oauth_consumer_key=\"" + authConfig.consumerKey
                + "\", oauth_token=\"" + accessToken.token + "\", oauth_version=\"1.0\"");
        return headers;
    }
}
