package app.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The support SwipeRefreshLayout under the name the ads and gains screens use.
 */
public class u9f3 extends SwipeRefreshLayout {

    /** {@link SwipeRefreshLayout.OnRefreshListener}, with ˊ() as onRefresh(). */
    public interface If extends SwipeRefreshLayout.OnRefreshListener {
        void ˊ();

        @Override
        default void onRefresh() {
            ˊ();
        }
    }

    public u9f3(Context context) {
        super(context);
    }

    public u9f3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
