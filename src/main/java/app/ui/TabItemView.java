/*
 * Reads the text, icon and layout declared for a TabItem once, in the constructor. The values are
 * kept in package-visible final fields.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.R;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Holds the text, icon and layout attributes declared for a tab item.
 */
public final class TabItemView extends View {
    final CharSequence text;
    final Drawable icon;
    final int layout;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes come from the design library's TabItem styleable. The array is recycled only
        // after all three values have been read.
        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TabItem);
        text = a.getText(R.styleable.TabItem_android_text);
        icon = a.getDrawable(R.styleable.TabItem_android_icon);
        // 0 means no layout was declared.
        layout = a.getResourceId(R.styleable.TabItem_android_layout, 0);
        a.recycle();
    }
}
