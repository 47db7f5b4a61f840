package app.ui;

import android.view.animation.Interpolator;

/**
 * Stand-in: the design support library's ValueAnimatorCompat.Impl. Its implementations use one of
 * two names for each getter and callback; either name reaches the implementation.
 */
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

        public int getAnimatedIntValue() {
            return getIntValue();
        }

        public int getIntValue() {
            return getAnimatedIntValue();
        }

        public float getAnimatedFloatValue() {
            return getFloatValue();
        }

        public float getFloatValue() {
            return getAnimatedFloatValue();
        }

        public float getAnimatedFraction() {
            return getFraction();
        }

        public float getFraction() {
            return getAnimatedFraction();
        }

        public interface AnimatorListener {

            default void onAnimationStart() {
            }

            default void onAnimationEnd() {
            }

            default void onAnimationCancel() {
            }

            default void onStart() {
                onAnimationStart();
            }

            default void onEnd() {
                onAnimationEnd();
            }

            default void onCancel() {
                onAnimationCancel();
            }
        }

        public interface UpdateListener {

            void onAnimationUpdate();

            default void onUpdate() {
                onAnimationUpdate();
            }
        }
    }
}
