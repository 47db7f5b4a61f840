package app.ui;

import android.view.View;

import app.ui.tm;
import app.ui.ue22;

/**
 * Fades the view out while turning it 90° clockwise around its padded bottom-left corner.
 */
public class RotateRightFadeAnimator extends ue22 {
    @Override
    public void ˊ(View view) {
        // The pivot is held fixed for the whole animation.
        float pivotX = view.getPaddingLeft();
        float pivotY = view.getHeight() - view.getPaddingBottom();
        ॱ().ˋ(
                tm.ˎ(view, "alpha", 1, 0),
                tm.ˎ(view, "rotation", 0, 90),
                tm.ˎ(view, "pivotX", pivotX, pivotX),
                tm.ˎ(view, "pivotY", pivotY, pivotY));
    }
}
