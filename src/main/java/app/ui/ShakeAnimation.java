/*
 * Swings a view's rotation through shrinking angles of 10, 6, then 3 degrees each way before
 * returning to 0, then queues the result on the base class animator.
 */
package app.ui;

import android.view.View;

public class ShakeAnimation extends AnimationBase {

    @Override
    public void animateView(View view) {
        getAnimator().play(ObjectAnimatorFactory.createAnimator(
                view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0));
    }
}
