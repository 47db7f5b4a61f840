/*
 * Lets app listeners hear about a platform Animator's start, end and cancel. wrap returns a
 * platform listener that wraps the animator and forwards each of these three callbacks to the app
 * listener.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A running view animation, as its listeners see it.
 */
public class ViewAnimations {

    private final Animator animator;

    ViewAnimations(Animator animator) {
        this.animator = animator;
    }

    public interface ViewAnimationListener {
        void onAnimationStart(ViewAnimations animation);

        void onAnimationEnd(ViewAnimations animation);

        void onAnimationCancel(ViewAnimations animation);
    }

    /** Adapts a listener to the platform animator's listener. */
    static Animator.AnimatorListener wrap(final ViewAnimationListener listener) {
        return new AnimatorListenerAdapter() {
            // AnimatorListenerAdapter leaves onAnimationRepeat empty, so repeats never reach the
            // listener.
            @Override
            public void onAnimationStart(Animator animation) {
                // A new wrapper is made on each callback, so the wrappers given at start and at
                // end are different objects for one animator.
                listener.onAnimationStart(new ViewAnimations(animation));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(new ViewAnimations(animation));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(new ViewAnimations(animation));
            }
        };
    }
}
