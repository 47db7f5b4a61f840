/*
 * Exit animation: the view stays opaque until the middle keyframe, shrinks to 0.475 and then 0.1,
 * and shifts left 42 pixels before sliding right.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

public class SlideLeftFadeAnimation extends AnimationBase {


    @Override
    protected void prepare(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // Needs a ViewGroup parent. With parent width 1080 and left 0, the final translationX is
        // 1080.
        int right = parent.getWidth() - parent.getLeft();
        getAnimatorAgent().playTogether(ObjectAnimatorFactory.ofFloat(view, "alpha", 1.0f, 1.0f, 0.0f),
                ObjectAnimatorFactory.ofFloat(view, "scaleX", 1.0f, 0.475f, 0.1f),
                ObjectAnimatorFactory.ofFloat(view, "scaleY", 1.0f, 0.475f, 0.1f),
                ObjectAnimatorFactory.ofFloat(view, "translationX", 0.0f, -42.0f, right));
    }

}
