/*
 * A Button that, when constructed, takes the theme's accent color from ThemeUtils and has
 * ButtonStyler remove its elevation and draw an outlined background and text in that color.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class ThemedButton extends Button {
    public ThemedButton(Context context) {
        this(context, null);
    }

    public ThemedButton(Context context, AttributeSet attrs) {
        // Defaults to the platform buttonStyle, so inflated and coded buttons both end in
        // applyAccentTheme.
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public ThemedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.applyAccentTheme();
    }

    void applyAccentTheme() {
        int c = ThemeUtils.getAccentColor(this.getResources(), this.getContext().getTheme());
        ButtonStyler styler = new ButtonStyler(this.getResources());
        styler.removeElevation(this);
        styler.applyOutlinedBackground((View) this, c);
        styler.applyOutlinedTextColor(this, c);
    }
}
