package app.ui;

import android.os.Bundle;

/** Phone-verification stand-in: checks that a screen was started with all its extras. */
class BundleUtils {
    static boolean hasAll(Bundle bundle, String... keys) {
        if (bundle == null) {
            return false;
        }
        for (String key : keys) {
            if (!bundle.containsKey(key)) {
                return false;
            }
        }
        return true;
    }
}
