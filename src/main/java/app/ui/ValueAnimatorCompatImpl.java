/*
 * Backs AnimatorApi.Impl with one platform ValueAnimator created per instance, forwarding each
 * call to it. Listener types are bridged by wrapping them in platform listeners whose callbacks
 * take no arguments, so values are read back through the getters. The getter must match the
 * setter: getAnimatedIntValue after setIntValues and getAnimatedFloatValue after setFloatValues,
 * or the cast fails.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

class ValueAnimatorCompatImpl extends AnimatorApi.Impl {
    private final ValueAnimator animator;

    ValueAnimatorCompatImpl() {
        animator = new ValueAnimator();
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    @Override
    public void addUpdateListener(final UpdateListener updateListener) {
        // Each call adds another platform listener; none is removed here.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateListener.onAnimationUpdate();
            }
        });
    }

    @Override
    public void addListener(final AnimatorListener listener) {
        // Repeat events are not forwarded; AnimatorListenerAdapter leaves that callback empty.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }
        });
    }

    @Override
    public void setIntValues(int from, int to) {
      animator.setIntValues(from, to);
    }

    @Override
    public int getAnimatedIntValue() {
        // Unboxes the Integer value; after setFloatValues the value is a Float and the cast throws
        // ClassCastException.
        return (int) animator.getAnimatedValue();
    }

    @Override
    public void setFloatValues(float from, float to) {

        animator.setFloatValues(from, to);
    }

    @Override
    public float getAnimatedFloatValue() {
        return (float) animator.getAnimatedValue();
    }

    @Override
    public void setDuration(long duration) {

        animator.setDuration(duration);
    }

    @Override
    public void cancel() {

        // The platform animator reports onAnimationCancel and then onAnimationEnd to listeners.
        animator.cancel();
    }

    @Override
    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    @Override
    public void end() {
        // Jumps to the end value and reports onAnimationEnd.
        animator.end();
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }
}
