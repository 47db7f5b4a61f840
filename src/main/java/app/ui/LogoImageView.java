/*
 * Image view that tints its drawable with the theme's primary text color at construction. The
 * color is read from android:textColorPrimary; if the theme does not set it, a fixed resource
 * color is used instead. The tint is applied with SRC_IN, which keeps the drawable's shape and
 * alpha but replaces its color.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lannonix.blaan2.R;

public class LogoImageView extends ImageView {

    public LogoImageView(Context context) {
        super(context);
        applyTint(context);
    }

    public LogoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTint(context);
    }

    private void applyTint(Context context) {
        setColorFilter(getPrimaryTextColor(context), PorterDuff.Mode.SRC_IN);
    }

    private int getPrimaryTextColor(Context context) {
        final TypedArray a =
                context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        final int primaryColor =
                a.getColor(0, getResources().getColor(R.color.dgts__default_logo_name));
        // The TypedArray must be recycled once the color has been read.
        a.recycle();
        return primaryColor;
    }
}
