package app.ui;

import android.view.View;

/**
 * AnimationBase under its short name: ˊ(View) fills the set that ॱ() gives.
 */
public class ue22 extends AnimationBase {

    public void ˊ(View view) {
    }

    @Override
    protected void prepare(View view) {
        ˊ(view);
    }

    public Set ॱ() {
        return new Set();
    }

    public final class Set {

        public void ˋ(android.animation.Animator... animators) {
            getSet().playTogether(animators);
        }
    }
}
