package app.ui;

import android.support.v4.view.GravityCompat;

/** Stand-in: the support library's GravityCompat. */
public class GravityResolver {

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
    }
}
