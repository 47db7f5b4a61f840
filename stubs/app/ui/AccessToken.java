package app.ui;

/**
 * Phone-verification stand-in: the OAuth 1.0a token of a verified session.
 */
public class AccessToken {

    public final String token;
    public final String secret;

    public AccessToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    /** OAuth 1.0a tokens do not expire. */
    public boolean isExpired() {
        return false;
    }
}
