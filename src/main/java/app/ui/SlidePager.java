package app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The support ViewPager under the name the intro uses.
 */
public class SlidePager extends ViewPager {

    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public SlidePager(Context context) {
        super(context);
    }

    public SlidePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
