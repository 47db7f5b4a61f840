package app.ui;

/** Phone-verification stand-in: an analytics event about the session (logout). */
public class DigitsSessionEvent {
    public String language;
    public String country;
    public String origin;
    public String category;
}
