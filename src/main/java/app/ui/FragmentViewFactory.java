/*
 * Creates views by first asking dispatchFragmentsOnCreateView, and falls back to the inherited
 * onCreateView when that gives null on API level 11 or later.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public abstract class FragmentViewFactory extends FragmentFactoryBase {
    FragmentViewFactory() {
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View v = this.dispatchFragmentsOnCreateView(parent, name, context, attrs);
        // Below API level 11, a null from the dispatch is returned as is.
        return v == null && Build.VERSION.SDK_INT >= 11? super.onCreateView(parent, name, context, attrs): v;
    }
}
