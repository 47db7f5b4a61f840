package app.ui;

import android.text.TextUtils;

import java.util.Locale;

/** Stand-in: the support library's TextUtilsCompat for API 17. */
final class LayoutDirectionApi17 {

    static int getDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
