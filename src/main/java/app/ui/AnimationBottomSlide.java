/*
 * Fades a view in while sliding it up from its parent's bottom edge to its laid-out place.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

public class AnimationBottomSlide extends AnimationBase {
        @Override
        public void prepare(View view) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // For example, a parent 800 px tall and a view top of 500 make the slide start 300 px
            // lower.
            int delta = parent.getHeight() - view.getTop();

            getSet().playTogether(
                    ObjectAnimatorFactory.create(view, "alpha", 0f, 1f)
                    , ObjectAnimatorFactory.create(view, "translationY", delta, 0));
        }
}
