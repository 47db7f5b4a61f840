package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

/**
 * The support ResourcesCompat under the name the campaign adapter uses.
 */
public final class u1541 {

    private u1541() {
    }

    public static Drawable ˎ(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, id, theme);
    }
}
