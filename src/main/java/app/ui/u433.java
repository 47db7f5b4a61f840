package app.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link ViewPager} under the name the ads list layout uses.
 */
public class u433 extends ViewPager {

    public u433(Context context) {
        super(context);
    }

    public u433(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
