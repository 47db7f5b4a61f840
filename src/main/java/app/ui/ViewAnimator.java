/*
 * Fluent setup for running an AnimationBase on a view. A Builder gathers the animator, given
 * directly or taken from an AnimatableHolder, along with the duration, start delay, interpolator
 * and listeners. into(view) copies the builder into a ViewAnimator, whose buildAnimator applies
 * timing, attaches the listeners and calls animate on the target. The running animator and view
 * are then wrapped in a StartedAnimation.
 */
package app.ui;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

   private AnimationBase animator;
   private long duration;
   private long startDelay;
   private Interpolator interpolator;
   private List<ViewAnimations.ViewAnimationListener> listeners;
   private View view;

   private ViewAnimator(ViewAnimator.Builder builder) {
      this.animator = builder.animator;
      this.duration = builder.duration;
      this.startDelay = builder.startDelay;
      this.interpolator = builder.interpolator;
      // The ViewAnimator holds the same list object as the Builder.
      this.listeners = builder.listeners;
      this.view = builder.target;
   }

   public static ViewAnimator.Builder builderFromHolder(AnimatableHolder holder) {
      return new ViewAnimator.Builder(holder);
   }

   public static ViewAnimator.Builder builderFromAnimator(AnimationBase animator) {
      return new ViewAnimator.Builder(animator);
   }

   /**
    * Duration, interpolator, start delay and listeners are all set on the animator before
    * animate(view) is called, and the animator itself is returned.
    */
   private AnimationBase buildAnimator() {
      this.animator.setDuration(this.duration).setInterpolator(this.interpolator).setStartDelay(this.startDelay);
      if(this.listeners.size() > 0) {
         for(ViewAnimations.ViewAnimationListener listener : this.listeners) {
            this.animator.addListener(listener);
         }
      }

      this.animator.animate(this.view);
      return this.animator;
   }

   public static final class StartedAnimation {

      private AnimationBase animator;
      private View view;

      private StartedAnimation(AnimationBase animator, View view) {
         this.view = view;
         this.animator = animator;
      }
   }

   public static final class Builder {

      private AnimationBase animator;
      private long duration = 1000L;
      /**
       * The Builder has no setter for this, so every animation starts with zero delay.
       */
      private long startDelay = 0L;
      private Interpolator interpolator;
      private List<ViewAnimations.ViewAnimationListener> listeners = new ArrayList<ViewAnimations.ViewAnimationListener>();
      private View target;

      private Builder(AnimationBase animator) {
         this.animator = animator;
      }

      /**
       * The holder's animator is read once, at construction.
       */
      private Builder(AnimatableHolder holder) {
         this.animator = holder.getAnimator();
      }

      public ViewAnimator.Builder duration(long milliseconds) {
         this.duration = milliseconds;
         return this;
      }

      public ViewAnimator.Builder setInterpolator(Interpolator interpolator) {
         this.interpolator = interpolator;
         return this;
      }

      public ViewAnimator.Builder addListener(ViewAnimations.ViewAnimationListener listener) {
         this.listeners.add(listener);
         return this;
      }

      /**
       * Each call builds a new ViewAnimator but reuses the Builder's single AnimationBase
       * instance, so calling into twice reconfigures and restarts the same animator with any
       * listeners added so far.
       */
      public ViewAnimator.StartedAnimation into(View view) {
         this.target = view;
         return new ViewAnimator.StartedAnimation(new ViewAnimator(this).buildAnimator(), this.target);
      }
   }
}
