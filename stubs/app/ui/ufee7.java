package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.WrappedDrawable;

/** Stand-in: the support library's WrappedDrawable under its short name (ˏ = get / set). */
public interface ufee7 extends WrappedDrawable {

    default Drawable ˏ() {
        return getWrappedDrawable();
    }

    default void ˏ(Drawable drawable) {
        setWrappedDrawable(drawable);
    }
}
