/*
 * Builds state-dependent button backgrounds and text colors from one primary color. The background
 * methods assemble a StateListDrawable of rounded GradientDrawables, and the text methods build a
 * ColorStateList. Both derive their pressed and disabled shades through getPressedColor and
 * getStrokeColor, which call ColorBlender. The filled methods pair a primary-colored fill with a
 * contrasting text color from resources. The outlined methods use the primary color for both
 * stroke and text. The Resources given to the constructor supply display density for dp sizes and
 * the text color values.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lannonix.blaan2.R;

class ButtonStyler {
    /**
     * State sets for focused-and-enabled and pressed-and-enabled. A StateListDrawable picks the
     * first added set that matches, so these are added before the wildcard default, which matches
     * every state.
     */
    private static int[][] enabledStates = new int[][]{
            {android.R.attr.state_focused, android.R.attr.state_enabled},
            {android.R.attr.state_pressed, android.R.attr.state_enabled}
    };

    private final Resources resources;

    public ButtonStyler(Resources resources) {
        this.resources = resources;
    }

    @TargetApi(16)
    void applyFilledBackground(View button, int primaryColor) {
        final StateListDrawable sld = new StateListDrawable();
        // A 5dp corner radius converted to pixels for the current density, for example 10px at
        // density 2.0.
        final float buttonRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, resources.getDisplayMetrics());
        final GradientDrawable activeDrawable = new GradientDrawable();
        activeDrawable.setCornerRadius(buttonRadius);
        activeDrawable.setColor(getPressedColor(primaryColor));

        for (int[] enabledState : enabledStates) {
            sld.addState(enabledState, activeDrawable);
        }

        final GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setColor(primaryColor);
        defaultDrawable.setCornerRadius(buttonRadius);
        // Added last because WILD_CARD matches any state; if it were added earlier, it would hide
        // the pressed and focused shades.
        sld.addState(StateSet.WILD_CARD, defaultDrawable);

        // setBackground exists only from API 16, so older versions use the deprecated
        // setBackgroundDrawable. @TargetApi(16) keeps lint from flagging the newer call.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(sld);
        } else {
            button.setBackgroundDrawable(sld);
        }
    }

    @TargetApi(16)
    void applyOutlinedBackground(View button, int primaryColor) {
        final StateListDrawable sld = new StateListDrawable();
        final float buttonRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, resources.getDisplayMetrics());
        // The stroke width is truncated when cast to int: 2dp at density 1.5 gives 3px, while at
        // density 1.33 it gives 2.66, which is cut to 2.
        final float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, resources.getDisplayMetrics());

        final GradientDrawable hoverDrawable = new GradientDrawable();
        hoverDrawable.setCornerRadius(buttonRadius);
        hoverDrawable.setStroke((int)strokeWidth, getPressedColor(primaryColor));

        for (int[] enabledState : enabledStates) {
            sld.addState(enabledState, hoverDrawable);
        }

        final GradientDrawable disabledDrawable = new GradientDrawable();
        disabledDrawable.setCornerRadius(buttonRadius);
        disabledDrawable.setStroke((int) strokeWidth, getStrokeColor(primaryColor));
        // The negated attribute matches only a disabled view. The focused and pressed sets above
        // already require enabled, so they never take this case.
        sld.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);

        final GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setCornerRadius(buttonRadius);
        defaultDrawable.setStroke((int) strokeWidth, primaryColor);
        sld.addState(StateSet.WILD_CARD, defaultDrawable);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(sld);
        } else {
            button.setBackgroundDrawable(sld);
        }
    }

    /**
     * A color that ColorBlender judges light is blended with black, and any other color with
     * white, at ratio 0.2. getStrokeColor below applies the same rule at ratio 0.6.
     */
    private int getPressedColor(int primaryColor) {
        if (ColorBlender.isLightColor(primaryColor)) {
            return ColorBlender.blendColors(0.2, Color.BLACK, primaryColor);
        } else {
            return ColorBlender.blendColors(0.2, Color.WHITE, primaryColor);
        }
    }

    private int getStrokeColor(int primaryColor) {
        if (ColorBlender.isLightColor(primaryColor)) {
            return ColorBlender.blendColors(0.6, Color.BLACK, primaryColor);
        } else {
            return ColorBlender.blendColors(0.6, Color.WHITE, primaryColor);
        }
    }

    void applyFilledTextColor(TextView button, int primaryColor) {
        final int textColor = getTextColorForBackground(primaryColor);
        // The disabled text shade is derived from the chosen text color rather than from the
        // primary color, so it follows the dark or light text resource.
        final int disabledTextColor = getStrokeColor(textColor);

        // ColorStateList also takes the first matching entry, so the disabled set must come before
        // WILD_CARD.
        final int[][] textStates = new int[][]{
                {-android.R.attr.state_enabled},
                StateSet.WILD_CARD
        };
        final int[] colors = new int[]{
                disabledTextColor, textColor
        };
        button.setTextColor(new ColorStateList(textStates, colors));
    }

    void applyOutlinedTextColor(TextView button, int primaryColor) {
        final int textColor = getPressedColor(primaryColor);
        final int disabledTextColor = getStrokeColor(primaryColor);

        // Pressed or focused enabled text takes the pressed shade, disabled text takes the stroke
        // shade, and every other state takes the primary color. The colors array is matched index
        // by index against these sets.
        final int[][] textStates = new int[][]{
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_focused, android.R.attr.state_enabled},
                {-android.R.attr.state_enabled},
                StateSet.WILD_CARD
        };
        final int[] colors = new int[]{
                textColor, textColor, disabledTextColor, primaryColor
        };
        button.setTextColor(new ColorStateList(textStates, colors));
    }

    /**
     * Light backgrounds get the dark text resource, and all others get the light one.
     */
    int getTextColorForBackground(int backgroundColor) {
        return ColorBlender.isLightColor(backgroundColor)
                ? resources.getColor(R.color.dgts__text_dark)
                : resources.getColor(R.color.dgts__text_light);
    }

    int identityColor(int color) {
        return color;
    }

    /**
     * Clearing the state list animator stops state changes from animating elevation, and the
     * elevation is then set to 0. Before API 21 the method does nothing.
     */
    @TargetApi(21)
    void removeElevation(View button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setStateListAnimator(null);
            button.setElevation(0f);
        }
    }
}
