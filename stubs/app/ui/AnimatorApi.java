/*
 * Declares the animator contract only; its listener callbacks default to doing nothing, so an
 * implementer overrides just the ones it needs.
 */
package app.ui;

import android.view.animation.Interpolator;

/** Stand-in: the design support library's ValueAnimatorCompat.Impl. */
public final class AnimatorApi {

    public abstract static class Impl {

        public abstract void start();

        public abstract boolean isRunning();

        public abstract void setInterpolator(Interpolator interpolator);

        public abstract void addListener(AnimatorListener listener);

        public abstract void addUpdateListener(UpdateListener listener);

        public abstract void setIntValues(int from, int to);

        public abstract void setFloatValues(float from, float to);

        public abstract void setDuration(long duration);

        public abstract void cancel();

        public abstract void end();

        public abstract long getDuration();

        public abstract int getAnimatedIntValue();

        public abstract float getAnimatedFloatValue();

        public abstract float getAnimatedFraction();

        public interface AnimatorListener {

            default void onAnimationStart() {
            }

            default void onAnimationEnd() {
            }

            default void onAnimationCancel() {
            }
        }

        public interface UpdateListener {

            void onAnimationUpdate();
        }
    }
}
