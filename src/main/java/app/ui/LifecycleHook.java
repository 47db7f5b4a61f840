/*
 * Contract for activity callbacks that also supply a theme, decide from saved state whether to
 * handle, and perform setup.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;

interface LifecycleHook extends ActivityCallbacks {

    int getThemeResource();

    boolean shouldHandle(Bundle savedInstanceState);

    void onSetup(Activity activity, Bundle savedInstanceState);
}
