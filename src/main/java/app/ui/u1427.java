package app.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link TabLayout} under the name the ads list layout uses.
 */
public class u1427 extends TabLayout {

    public u1427(Context context) {
        super(context);
    }

    public u1427(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
