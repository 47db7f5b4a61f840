package app.ui;

import java.util.Locale;

/** Phone-verification stand-in: an analytics event for a failed step of the sign-in flow. */
public class DigitsExceptionEvent {
    public final String language = Locale.getDefault().getLanguage();
    public final String country = Locale.getDefault().getCountry();
    public final String origin;
    public final String category;
    public final long elapsedMillis;
    public final AuthError error;
    public final AuthError exception;
    public String label;

    DigitsExceptionEvent(String origin, String category, long elapsedMillis, AuthError error) {
        this.origin = origin;
        this.category = category;
        this.elapsedMillis = elapsedMillis;
        this.error = error;
        this.exception = error;
    }
}
