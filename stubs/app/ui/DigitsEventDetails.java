package app.ui;

/** Phone-verification stand-in: the attributes of one analytics event of the sign-in flow. */
public class DigitsEventDetails {
    public final String language;
    public final String country;
    public final long elapsedMillis;
    public String origin;
    public String category;
    public String label;

    DigitsEventDetails(String language, String country, long elapsedMillis) {
        this.language = language;
        this.country = country;
        this.elapsedMillis = elapsedMillis;
    }
}
