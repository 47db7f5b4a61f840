package app.ui;

/**
 * Phone-verification stand-in: the app's consumer key and secret.
 */
public class AppAuthConfig {

    public final String consumerKey;
    public final String consumerSecret;

    public AppAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
