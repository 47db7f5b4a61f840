/*
 * Builds a fade-out that swings the view 90 degrees clockwise around its bottom-left corner inside
 * the padding.
 */
package app.ui;

import android.view.View;

public class RotateRightFadeAnimator extends AnimationBase {
    @Override
    public void prepare(View view) {
        float pivotX = view.getPaddingLeft();
        float pivotY = view.getHeight() - view.getPaddingBottom();
        // Animating each pivot from a value to itself keeps the rotation corner fixed while alpha
        // goes from 1 to 0.
        getSet().playTogether(
                ObjectAnimatorFactory.ofFloat(view, "alpha", 1, 0),
                ObjectAnimatorFactory.ofFloat(view, "rotation", 0, 90),
                ObjectAnimatorFactory.ofFloat(view, "pivotX", pivotX, pivotX),
                ObjectAnimatorFactory.ofFloat(view, "pivotY", pivotY, pivotY));
    }
}
