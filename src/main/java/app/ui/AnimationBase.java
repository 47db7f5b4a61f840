/*
 * Wraps one AnimatorSet per instance. Subclasses add animators to it in prepare, and the setters
 * configure it. animate prepares the set, applies the stored duration (1000 ms unless changed) and
 * starts it. getSet, getAnimatorAgent and getAnimator all return this same set.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * An animation that ViewAnimator plays on one view: a subclass fills the set in prepare (or
 * animateView), and animate(View) then starts it.
 */
public class AnimationBase {

    private final AnimatorSet set = new AnimatorSet();
    /**
     * Kept here and applied in animate, where it overrides the durations of every child animator.
     */
    private long duration = 1000L;

    public void animate(View view) {
        prepare(view);
        set.setDuration(duration);
        set.start();
    }

    /**
     * By default this hands off to animateView, which does nothing, so a plain instance starts an
     * empty set.
     */
    protected void prepare(View view) {
        animateView(view);
    }

    public void animateView(View view) {
    }

    public AnimatorSet getSet() {
        return set;
    }

    public AnimatorSet getAnimatorAgent() {
        return set;
    }

    public AnimatorSet getAnimator() {
        return set;
    }

    public AnimationBase setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBase setInterpolator(Interpolator interpolator) {
        set.setInterpolator(interpolator);
        return this;
    }

    public AnimationBase addListener(ViewAnimations.ViewAnimationListener listener) {
        set.addListener(ViewAnimations.wrap(listener));
        return this;
    }

    public AnimationBase setStartDelay(long startDelay) {
        set.setStartDelay(startDelay);
        return this;
    }
}
