/*
 * Reports a locale's layout direction as 1 for right-to-left and 0 otherwise, using an
 * implementation chosen once by platform level when the class loads.
 */
package app.ui;

import android.os.Build;
import android.support.v4.text.ICUCompat;

import java.util.Locale;

public final class TextUtilsCompat {
    static String ARABIC_SCRIPT = "Arab";
    static String HEBREW_SCRIPT = "Hebr";
    public static final Locale ROOT = new Locale("", "");
    private static LegacyImpl impl;

    private static class ApiLevel17Impl extends LegacyImpl {
        ApiLevel17Impl() {
        }

        @Override
        public int getDirection(Locale locale) {
            return LayoutDirectionApi17.getDirection(locale);
        }
    }

    private static class LegacyImpl {
        LegacyImpl() {
        }

        private static int getDirectionFromDisplayName(Locale locale) {
            // 1 and 2 are the right-to-left and right-to-left Arabic directionalities
            switch (Character.getDirectionality(locale.getDisplayName(locale).charAt(0))) {
                case 1:
                case 2:
                    return 1;
                default:
                    return 0;
            }
        }

        /**
         * A null or root locale gives 0. Otherwise a script of Arab or Hebr, compared ignoring
         * case, gives 1, and any other script gives 0. A missing script falls back to the
         * directionality of the first character of the locale's own display name.
         */
        public int getDirection(Locale locale) {
            if (locale != null && !locale.equals(ROOT)) {
                String script = ICUCompat.maximizeAndGetScript(locale);
                if (script == null) {
                    return getDirectionFromDisplayName(locale);
                }
                if (script.equalsIgnoreCase(ARABIC_SCRIPT) || script.equalsIgnoreCase(HEBREW_SCRIPT)) {
                    return 1;
                }
            }
            return 0;
        }
    }

    static {
        // From API 17 onward, direction comes from the platform's locale support instead of the
        // script check.
        if (Build.VERSION.SDK_INT >= 17) {
            impl = new ApiLevel17Impl();
        } else {
            impl = new LegacyImpl();
        }
    }

    /**
     * Every call goes to the implementation fixed in the static block.
     */
    public static int getLayoutDirection(Locale locale) {
        return impl.getDirection(locale);
    }
}
