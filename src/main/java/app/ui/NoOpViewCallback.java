/*
 * ViewCallback whose applyInterpolator leaves the view unchanged.
 */
package app.ui;

import android.view.View;

class NoOpViewCallback implements ViewCallback {
    @Override
    public void applyInterpolator(View view) {

    }
}
