/*
 * Loads a drawable through the theme-aware getDrawable overload and lets a NotFoundException
 * propagate to the caller.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class ResourcesHelper {
    public static Drawable getDrawable(Resources resources, int resourceId, Resources.Theme theme) throws Resources.NotFoundException {
        return resources.getDrawable(resourceId, theme);
    }
}
