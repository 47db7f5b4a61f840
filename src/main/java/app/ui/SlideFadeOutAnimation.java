/*
 * Exit animation that stays opaque until the middle keyframe and then fades, while scaling to
 * 0.475 and then 0.1. It shifts right 42 pixels, then left by its right coordinate, so its right
 * edge ends at the parent's left.
 */
package app.ui;

import android.view.View;

public class SlideFadeOutAnimation extends AnimationBase {

    @Override
    protected void prepare(View view) {
        getAnimatorAgent().playTogether(ObjectAnimatorFactory.ofFloat(view, "alpha", 1.0f, 1.0f, 0.0f),
                ObjectAnimatorFactory.ofFloat(view, "scaleX", 1.0f, 0.475f, 0.1f),
                ObjectAnimatorFactory.ofFloat(view, "scaleY", 1.0f, 0.475f, 0.1f),
                ObjectAnimatorFactory.ofFloat(view, "translationX", 0.0f, 42.0f, -view.getRight()));
    }

}
