package app.ui;

import android.animation.AnimatorSet;

/**
 * AnimationBase under the name some animations use.
 */
public class Animator extends AnimationBase {

    public AnimatorSet getAnimatorSet() {
        return getSet();
    }
}
