package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.TintAwareDrawable;

class DrawableUtils {

    public static void resetState(Drawable drawable) {

        drawable.jumpToCurrentState();
    }

    /**
     * A TintAwareDrawable is returned as it is; any other drawable is wrapped in a new
     * TintAwareDrawableWrapper.
     */
    public static Drawable wrapDrawable(Drawable drawable) {
        if (!(drawable instanceof TintAwareDrawable)) {
            return new TintAwareDrawableWrapper(drawable);
        }
        return drawable;
    }
}
