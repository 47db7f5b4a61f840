/*
 * View.animate() returns the view's single ViewPropertyAnimator. Settings made through separate
 * calls here therefore accumulate on that one animator. setAnimationListener adapts its events to
 * a ViewListener.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Static helpers that forward to the view's ViewPropertyAnimator.
 */
class ViewAnimatorCompat {

    public static void setDuration(View v, long duration) {
        v.animate().setDuration(duration);
    }

    public static void setAlpha(View v, float alpha) {
        v.animate().alpha(alpha);
    }

    public static void setTranslationX(View v, float translationX) {
        v.animate().translationX(translationX);
    }

    public static void setTranslationY(View v, float translationY) {
        v.animate().translationY(translationY);
    }

    public static long getDuration(View v) {
        return v.animate().getDuration();
    }

    public static void setInterpolator(View v, Interpolator interpolator) {
        v.animate().setInterpolator(interpolator);
    }

    public static void setStartDelay(View v, long startDelay) {
        v.animate().setStartDelay(startDelay);
    }

    public static void cancelAnimation(View v) {
        v.animate().cancel();
    }

    public static void startAnimation(View v) {
        v.animate().start();
    }

    /**
     * Events map as follows: cancel goes to onRecycle, end goes to onShow, and start goes to
     * onHide. The animator is shared, so the listener also receives events from later animations
     * on this view until it is replaced. A null listener clears any listener set before.
     */
    public static void setAnimationListener(final View view, final ViewListener listener) {
        if (listener != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onRecycle(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onShow(view);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onHide(view);
                }
            });
        } else {
            view.animate().setListener(null);
        }
    }

}
