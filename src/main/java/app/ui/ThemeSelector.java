/*
 * Picks an ActivityProvider for a style: DigitsActivityProvider when the style has a value for the
 * window action bar attribute, ActivityClassProvider otherwise. The attribute ids come from
 * reflection on classes loaded by name, and any exception during that lookup leads to
 * ActivityClassProvider.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

public class ThemeSelector {
    public ActivityProvider selectStyle(Context context, int styleId) {
        ActivityProvider provider;
        try {
            // Falls back to the default provider when the theme classes cannot be resolved
            Class.forName("o.\u14d0");
            if (hasStyleAttribute(context, styleId, new ThemeAttrs())) {
                provider = new DigitsActivityProvider();
            } else {
                provider = new ActivityClassProvider();
            }
        } catch (Exception e) {
            provider = new ActivityClassProvider();
        }
        return provider;
    }

    private boolean hasStyleAttribute(Context context, int styleId, ThemeAttrs themeAttrs) {
        // hasValue is tested with windowActionBarAttr, the index of that attribute within
        // themeAttrIds, and the TypedArray is recycled as soon as that one value is read.
        TypedArray a = context.obtainStyledAttributes(styleId, themeAttrs.themeAttrIds);
        boolean hasAttribute = a.hasValue(themeAttrs.windowActionBarAttr);
        a.recycle();
        return hasAttribute;
    }

    static class ThemeAttrs {
        private final int windowActionBarAttr;
        private final int[] themeAttrIds;

        public ThemeAttrs() throws Exception {
            Class<?> styles = Class.forName("o.\u1f77$aux");
            Field autoThemeAttrs = styles.getField("Theme");
            // Both fields are static, so Field.get ignores the object passed to it.
            this.themeAttrIds = (int[]) autoThemeAttrs.get(autoThemeAttrs.getType());
            Field windowActionBar = styles.getField("Theme_windowActionBar");
            this.windowActionBarAttr = (Integer) windowActionBar.get(windowActionBar.getType());
        }
    }
}
