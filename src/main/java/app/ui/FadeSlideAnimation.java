package app.ui;

import android.view.View;

public class FadeSlideAnimation extends Animator {

    // Fades the view out while sliding it a quarter of its width to the left.
    @Override
    public void animateView(View container) {
        // The slide uses integer division. For example, width 10 moves 2 pixels, and width 0 does
        // not move at all.
        getAnimatorSet().playTogether(ObjectAnimatorFactory.ofFloat(container, "alpha", new float[]{1f, 0f}),
                ObjectAnimatorFactory.ofFloat(container, "translationX", new float[]{0f, -container.getWidth() / 4}));
    }

}
