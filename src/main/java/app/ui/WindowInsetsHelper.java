/*
 * Casts an untyped insets object to WindowInsets and reports whether it has been consumed.
 */
package app.ui;

import android.view.WindowInsets;

public class WindowInsetsHelper {
    WindowInsetsHelper() {
    }

    public static boolean isInsetsConsumed(Object insets) {
        return ((WindowInsets) insets).isConsumed();
    }
}
