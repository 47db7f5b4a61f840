package app.ui;

import android.graphics.drawable.Drawable;

import app.ui.u399;
import app.ui.ufe77;

class DrawableUtils {

    public static void resetState(Drawable drawable) {

        drawable.jumpToCurrentState();
    }

    /**
     * A u399 is returned as it is; any other drawable is wrapped in a new ufe77.
     */
    public static Drawable wrapDrawable(Drawable drawable) {
        if (!(drawable instanceof u399)) {
            return new ufe77(drawable);
        }
        return drawable;
    }
}
