package app.ui;

/**
 * Phone-verification stand-in: the session of a verified phone number.
 */
public class Session2 {

    private final AccessToken accessToken;

    public Session2(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public boolean isSuccessful() {
        return accessToken != null && accessToken.token != null;
    }
}
