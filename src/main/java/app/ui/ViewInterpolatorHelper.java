/*
 * Gives a view's property animator the default interpolator of a new ValueAnimator, made once on
 * first use and reused for later views.
 */
package app.ui;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

class ViewInterpolatorHelper implements ViewCallback {
    private TimeInterpolator interpolator;

    @Override
    public void applyInterpolator(View view) {
        if (this.interpolator == null) {
            this.interpolator = new ValueAnimator().getInterpolator();
        }
        view.animate().setInterpolator(this.interpolator);
    }
}
