/*
 * Exit animation that tilts the view 90 degrees about its X axis while fading it from opaque to
 * invisible, both at once.
 */
package app.ui;

import android.view.View;

public class FlipFadeAnimation extends AnimationBase {

    @Override
    public void prepare(View view) {
        getAnimatorAgent().playTogether(ObjectAnimatorFactory.ofFloat(view, "rotationX", 0.0f, 90.0f),
                ObjectAnimatorFactory.ofFloat(view, "alpha", 1.0f, 0.0f));
    }

}
