package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/** Stand-in: the support library's DrawableCompat.getLayoutDirection. */
public final class DirectionHelper {

    public static int getLayoutDirection(Drawable drawable) {
        return DrawableCompat.getLayoutDirection(drawable);
    }
}
