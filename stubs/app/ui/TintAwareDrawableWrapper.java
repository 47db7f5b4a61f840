package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.TintAwareDrawable;
import android.support.v4.graphics.drawable.WrappedDrawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

/**
 * Stand-in: the support library's tint-aware drawable wrapper, whose own class (WrappedDrawableApi21)
 * is not public.
 */
public class TintAwareDrawableWrapper extends DrawableWrapper implements WrappedDrawable, TintAwareDrawable {

    public TintAwareDrawableWrapper(Drawable drawable) {
        super(drawable);
    }
}
