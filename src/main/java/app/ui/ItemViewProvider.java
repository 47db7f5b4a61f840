/*
 * Abstract source that builds the view for a position and reports whether it has any items.
 */
package app.ui;

import android.view.View;

public abstract class ItemViewProvider {
    public abstract View getView(int position);

    public abstract boolean hasItems();
}
