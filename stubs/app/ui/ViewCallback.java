package app.ui;

import android.view.View;

/**
 * Stand-in: the support library's view animator provider hook (clearInterpolator), which its
 * implementations name in one of two ways; either name reaches the implementation.
 */
interface ViewCallback {

    default void onViewShown(View view) {
        applyInterpolator(view);
    }

    default void applyInterpolator(View view) {
        onViewShown(view);
    }
}
