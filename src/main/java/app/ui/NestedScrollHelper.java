/*
 * Records the axes of the nested scroll in progress for a view group.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

public class NestedScrollHelper {
    private int axes;
    private final ViewGroup viewGroup;

    public NestedScrollHelper(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        // Child and target are ignored; only the axes are kept, until onStopNestedScroll resets
        // them to 0.
        this.axes = axes;
    }

    public int getNestedScrollAxes() {
        return this.axes;
    }

    public void onStopNestedScroll(View view) {
        this.axes = 0;
    }
}
