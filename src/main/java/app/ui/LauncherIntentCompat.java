/*
 * Builds an intent that starts a given component as a launcher main activity, choosing how to
 * build it by platform level. The static initializer picks one LauncherImpl when the class loads,
 * and makeMainLauncherIntent hands every call to it.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

public final class LauncherIntentCompat {
    interface LauncherImpl {
        Intent makeIntent(ComponentName cn);
    }

    static class BaseImpl implements LauncherImpl {
        @Override
        public Intent makeIntent(final ComponentName cn) {
            // Below level 11 the intent is put together by hand from the main action, the explicit
            // component and the launcher category.
            final Intent result = new Intent(Intent.ACTION_MAIN);
            result.setComponent(cn);
            result.addCategory(Intent.CATEGORY_LAUNCHER);
            return result;
        }
    }

    static class Api11Impl extends BaseImpl {
        @Override
        public Intent makeIntent(final ComponentName cn) {
            return IntentCompatApi11.makeMainActivity(cn);
        }
    }

    static class Api15Impl extends Api11Impl {
    }

    private static LauncherImpl impl;

    static {
        // Levels are checked from highest to lowest. Api15Impl adds nothing to Api11Impl, so every
        // level from 11 up uses IntentCompatApi11.
        if (Build.VERSION.SDK_INT >= 15) {
            impl = new Api15Impl();
        } else if (Build.VERSION.SDK_INT >= 11) {
            impl = new Api11Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    /**
     * Creates a main launcher intent for the given component.
     *
     * @param cn      The ComponentName of the intent
     * @return The Intent that was generated
     */
    public static Intent makeMainLauncherIntent(final ComponentName cn) {
        return impl.makeIntent(cn);
    }

}
