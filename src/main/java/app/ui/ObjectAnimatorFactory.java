/*
 * ofFloat, create and createAnimator are three names for one builder: ObjectAnimator.ofFloat with
 * the same target, property and values.
 */
package app.ui;

import android.animation.ObjectAnimator;

/**
 * Builds the float property animators that the animations play together.
 */
public class ObjectAnimatorFactory {

    /**
     * The property is driven through the target's setter by name, so "alpha" calls
     * setAlpha(float). A single value animates from the current value to it.
     */
    public static ObjectAnimator ofFloat(Object target, String property, float... values) {
        return ObjectAnimator.ofFloat(target, property, values);
    }

    public static ObjectAnimator create(Object target, String property, float... values) {
        return ofFloat(target, property, values);
    }

    public static ObjectAnimator createAnimator(Object target, String property, float... values) {
        return ofFloat(target, property, values);
    }
}
