package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

/** Stand-in: the support library's tint-aware drawable wrapper under its short name. */
public class ufe77 extends DrawableWrapper implements ufee7, u399 {

    public ufe77(Drawable drawable) {
        super(drawable);
    }
}
