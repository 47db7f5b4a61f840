package app.ui;

import android.support.design.animation.AnimationUtils;

/** Stand-in: the design support library's AnimationUtils.lerp. */
final class Interpolations {

    static int interpolateInt(int start, int end, float fraction) {
        return AnimationUtils.lerp(start, end, fraction);
    }

    static float interpolateFloat(float start, float end, float fraction) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}
