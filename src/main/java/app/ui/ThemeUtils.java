/*
 * Resolves theme colors and a logo drawable, and does simple color arithmetic. getAccentColor
 * tries the library's own accent attribute, then the platform colorAccent on API 21 and later,
 * then an app colorAccent attribute found by reflection, and finally a bundled default color.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import java.lang.reflect.Field;

import com.lannonix.blaan2.R;

public class ThemeUtils {
    static TypedValue resolveAttributeValue(Resources.Theme theme, int attr) {
        TypedValue result = new TypedValue();
        theme.resolveAttribute(attr, result, true);
        // Type codes 28 to 31 are TypedValue's color-integer range, so resolved values of any
        // other kind give null.
        return result.type >= 28 && result.type <= 31?result:null;
    }

    @TargetApi(21)
    public static int getAccentColor(Resources res, Resources.Theme theme) {
        TypedValue accent = resolveAttributeValue(theme, R.attr.dgts__accentColor);
        if (accent != null) {
            return accent.data;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            accent = resolveAttributeValue(theme, android.R.attr.colorAccent);
            if (accent != null) {
                return accent.data;
            }
        }
        // A colorAccent attribute is looked up by name, since it may be missing
        try {
            // A missing field or any reflection failure is swallowed and falls through to the
            // default color.
            Field colorAccentField = R.attr.class.getDeclaredField("colorAccent");
            // getInt on a static field ignores its argument, so passing the field's type still
            // reads the attribute id.
            accent = resolveAttributeValue(theme, colorAccentField.getInt(colorAccentField.getType()));
            if (accent != null) {
                return accent.data;
            }
        } catch (Exception e) {
        }
        return res.getColor(R.color.dgts__default_accent);
    }

    public static boolean isLightColor(int color) {
        // A weighted brightness from 0 to 255: pure green gives 183.6 and counts as light, while
        // pure red gives 53.55 and does not.
        double grayRatio = (double)Color.red(color) * 0.21D + (double)Color.green(color) * 0.72D + (double)Color.blue(color) * 0.07D;
        return grayRatio > 170.0D;
    }

    public static int blendColors(double ratio, int mainColor, int backgroundColor) {
        double conjugateColorRatio = 1.0D - ratio;
        // Each channel is main times ratio plus background times one minus ratio, truncated; ratio
        // 0.25 with channels 200 and 100 gives 125.
        int r = (int)((double)Color.red(mainColor) * ratio + (double)Color.red(backgroundColor) * conjugateColorRatio);
        int g = (int)((double)Color.green(mainColor) * ratio + (double)Color.green(backgroundColor) * conjugateColorRatio);
        int b = (int)((double)Color.blue(mainColor) * ratio + (double)Color.blue(backgroundColor) * conjugateColorRatio);
        return Color.rgb(r, g, b);
    }

    static Drawable getLogoDrawable(Resources.Theme theme) {
        TypedValue typedValue = new TypedValue();
        int logoTypedArray = R.attr.dgts__logoDrawable;
        TypedArray a = theme.obtainStyledAttributes(typedValue.data, new int[]{logoTypedArray});
        Drawable d = a.getDrawable(0);
        a.recycle();
        return d;
    }
}
