package app.ui;

import android.support.v4.text.ICUCompat;

import java.util.Locale;

/** Stand-in: the support library's ICUCompat. */
final class LocaleScript {

    static String getScript(Locale locale) {
        return ICUCompat.maximizeAndGetScript(locale);
    }
}
