/*
 * Runs a time-based animation on the main thread by posting a runnable every 10 ms. On each frame
 * it turns elapsed uptime into a fraction from 0 to 1, passes it through an interpolator and tells
 * the update listeners. start() resets the fraction and records the start time. It notifies the
 * update listeners and then the start listeners, and queues the first frame. A frame that reaches
 * the duration stops the loop and notifies the end listeners. end() and cancel() remove the
 * pending frame and notify the listeners at once.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.animation.AnimationUtils;
import android.support.v4.math.MathUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

class FrameAnimator extends AnimatorApi.Impl{
      /**
       * Static and bound to the main looper, so every instance posts frames and fires listener
       * callbacks on the main thread.
       */
      private static final Handler handler = new Handler(Looper.getMainLooper());

      /**
       * Milliseconds.
       */
      private long duration = 200;
      private long startTime;
      /**
       * Last interpolated progress. It is 0 after start() and 1 after end(), and cancel() leaves
       * it at the last frame's value.
       */
      private float fraction;
      private Interpolator interpolator;
      private boolean running;
      private final int[] intValues = new int[2];
      private final float[] floatValues = new float[2];
      private ArrayList<AnimatorApi.Impl.AnimatorListener> listeners;
      private ArrayList<AnimatorApi.Impl.UpdateListener> updateListeners;
      private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
          doFrame();
        }
      };

      @Override
      public void start() {
        // A repeated start() while running keeps the original start time and sends no second start
        // notification.
        if (running) {
          return;
        }
        // The default applies only when no interpolator was set before start().
        if (interpolator == null) {
          interpolator = new AccelerateDecelerateInterpolator();
        }
        running = true;
        fraction = 0;
        scheduleFrame();
      }

      final void scheduleFrame() {
        startTime = SystemClock.uptimeMillis();
        // Update listeners see fraction 0 before the start listeners fire.
        notifyUpdateListeners();
        notifyStartListeners();
        handler.postDelayed(frameRunnable, 10);
      }

      @Override
      public boolean isRunning() {
        return running;
      }

      @Override
      public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
      }

      @Override
      public void addListener(final AnimatorListener listener) {
        if (listeners == null) {
          listeners = new ArrayList<>();
        }
        listeners.add(listener);
      }

      @Override
      public void addUpdateListener(final UpdateListener listener) {
        if (updateListeners == null) {
          updateListeners = new ArrayList<>();
        }
        updateListeners.add(listener);
      }

      @Override
      public void setIntValues(int start, int end) {
        intValues[0] = start;
        intValues[1] = end;
      }

      @Override
      public int getAnimatedIntValue() {
        // For example, values 0 and 100 at fraction 0.25 give 25.
        return AnimationUtils.lerp(intValues[0], intValues[1], getAnimatedFraction());
      }

      @Override
      public void setFloatValues(float start, float end) {
        floatValues[0] = start;
        floatValues[1] = end;
      }

      @Override
      public float getAnimatedFloatValue() {
        return AnimationUtils.lerp(floatValues[0], floatValues[1],
                getAnimatedFraction());
      }

      @Override
      public void setDuration(long duration) {
        this.duration = duration;
      }

      @Override
      public void cancel() {
        // Unlike end(), this does not check running, so each call fires the cancel listeners and
        // then the end listeners.
        running = false;
        handler.removeCallbacks(frameRunnable);
        notifyCancelListeners();
        notifyEndListeners();
      }

      @Override
      public float getAnimatedFraction() {
        return fraction;
      }

      @Override
      public void end() {
        // Only a running animation jumps to fraction 1 and notifies, so a second end() does
        // nothing.
        if (running) {
          running = false;
          handler.removeCallbacks(frameRunnable);
          fraction = 1;
          notifyUpdateListeners();
          notifyEndListeners();
        }
      }

      @Override
      public long getDuration() {
        return duration;
      }

      final void doFrame() {
        if (running) {
          // For example, with duration 200 and 50 ms elapsed this gives 0.25, and a late frame
          // clamps to 1.
          float linearFraction = MathUtils.clamp((SystemClock.uptimeMillis() - startTime) / ((float) duration),
                  0f, 1f);
          // setInterpolator can clear the interpolator after start(), so a null one falls back to
          // linear progress.
          fraction = interpolator != null ? interpolator.getInterpolation(linearFraction)
                  : linearFraction;
          notifyUpdateListeners();
          // The clock is read again here, so the frame that ends the animation has elapsed at
          // least the duration and its fraction is clamped to 1.
          if (SystemClock.uptimeMillis() >= startTime + duration) {
            running = false;
            notifyEndListeners();
          }
        }
        // This is checked separately because listeners notified above may call cancel() or end(),
        // which clear running, and then no new frame is posted.
        if (running) {
          handler.postDelayed(frameRunnable, 10);
        }
      }

      private void notifyUpdateListeners() {
        if (updateListeners != null) {
          // The size is read once, so a listener added during this dispatch is not called until
          // the next notification.
          int size = updateListeners.size();
          for (int i = 0; i < size; i++) {
            updateListeners.get(i).onAnimationUpdate();
          }
        }
      }

      private void notifyStartListeners() {
        if (listeners != null) {
          int size = listeners.size();
          for (int i = 0; i < size; i++) {
            listeners.get(i).onAnimationStart();
          }
        }
      }

      private void notifyCancelListeners() {
        if (listeners != null) {
          int size = listeners.size();
          for (int i = 0; i < size; i++) {
            listeners.get(i).onAnimationCancel();
          }
        }
      }

      private void notifyEndListeners() {
        if (listeners != null) {
          int size = listeners.size();
          for (int i = 0; i < size; i++) {
            listeners.get(i).onAnimationEnd();
          }
        }
      }
}
