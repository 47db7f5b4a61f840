package app.ui;

import android.view.View;

/** Stand-in: the support library's view animator provider hook (clearInterpolator). */
interface ViewCallback {

    void applyInterpolator(View view);
}
