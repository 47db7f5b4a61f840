/*
 * Exit animation run in parallel: alpha reaches 0 by the middle keyframe, while both scales shrink
 * to 0.3 there and to 0 at the end.
 */
package app.ui;

import android.view.View;

public class FadeScaleOutAnimation extends AnimationBase {
    @Override
    protected void prepare(View view) {
        getAnimatorAgent().playTogether(ObjectAnimatorFactory.ofFloat(view, "alpha", 1.0f, 0.0f, 0.0f),
                ObjectAnimatorFactory.ofFloat(view, "scaleX", 1.0f, 0.3f, 0.0f),
                ObjectAnimatorFactory.ofFloat(view, "scaleY", 1.0f, 0.3f, 0.0f));
    }
}
