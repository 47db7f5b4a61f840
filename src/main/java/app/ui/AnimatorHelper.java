/*
 * Installs a per-frame listener on the view's property animator that hands the view, not the
 * animator, to the support-library updater.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.view.View;

class AnimatorHelper {
    public static void bindAnimatorUpdate(final View view, final ViewPropertyAnimatorUpdateListener updater) {
        // A null updater leaves this null, so the call below clears any listener already set.
        ValueAnimator.AnimatorUpdateListener listener = null;
        if(updater != null) {
            listener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    updater.onAnimationUpdate(view);
                }
            };
        }

        view.animate().setUpdateListener(listener);
    }
}
