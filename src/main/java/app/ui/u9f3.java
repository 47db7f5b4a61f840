package app.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The support SwipeRefreshLayout under the name the ads and gains layouts use.
 */
public class u9f3 extends SwipeRefreshLayout {

    public u9f3(Context context) {
        super(context);
    }

    public u9f3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
