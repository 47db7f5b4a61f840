/*
 * Builds a fade-out that swings the view 90 degrees counterclockwise around its bottom-right
 * corner inside the padding.
 */
package app.ui;

import android.view.View;

public class RotateLeftFadeAnimator extends AnimationBase {

    @Override
    public void prepare(View view) {
        float pivotX = view.getWidth() - view.getPaddingRight();
        float pivotY = view.getHeight() - view.getPaddingBottom();
        // Animating each pivot from a value to itself pins the rotation corner for the whole
        // animation.
        getSet().playTogether(
                ObjectAnimatorFactory.ofFloat(view, "alpha", 1, 0),
                ObjectAnimatorFactory.ofFloat(view, "rotation", 0, -90),
                ObjectAnimatorFactory.ofFloat(view, "pivotX", pivotX, pivotX),
                ObjectAnimatorFactory.ofFloat(view, "pivotY", pivotY, pivotY));
    }
}
