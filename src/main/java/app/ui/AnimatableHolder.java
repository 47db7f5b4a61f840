package app.ui;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The named view animations that ViewAnimator.builderFromHolder can play.
 */
public enum AnimatableHolder {
    FadeIn(0f, 1f),
    FadeOut(1f, 0f);

    private final float fromAlpha;
    private final float toAlpha;

    AnimatableHolder(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    /** A new animator for each call, so animations can run at the same time. */
    public AnimationBase getAnimator() {
        return new AnimationBase() {
            @Override
            protected void prepare(View view) {
                getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha));
            }
        };
    }
}
