package app.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The host activity's drawer layout: the support DrawerLayout, with a START and an END drawer.
 */
public class DrawerLayout extends android.support.v4.widget.DrawerLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
