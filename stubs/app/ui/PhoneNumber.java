package app.ui;

/** Phone-verification stand-in: a phone number with the country it was entered for. */
public class PhoneNumber {
    private final String value;
    final String countryIso;

    PhoneNumber(String value, String countryIso) {
        this.value = value;
        this.countryIso = countryIso;
    }

    public static PhoneNumber fromValue(String value) {
        return new PhoneNumber(value, "");
    }

    public String getValue() {
        return value;
    }
}
