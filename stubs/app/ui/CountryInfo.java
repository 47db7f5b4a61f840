package app.ui;

import java.util.Locale;

/** Phone-verification stand-in: one country of the country list. */
class CountryInfo {
    Locale country;
}
