package app.ui;

import android.support.v4.math.MathUtils;

/** Stand-in: the support library's MathUtils.clamp. */
final class RangeUtils {

    static float clamp(float value, float min, float max) {
        return MathUtils.clamp(value, min, max);
    }
}
