package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A bar of tabs or filter controls in the host activity; each child is one tab.
 */
public class FilterBar extends LinearLayout {

    public FilterBar(Context context) {
        super(context);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getTabView(int index) {
        return getChildAt(index);
    }
}
