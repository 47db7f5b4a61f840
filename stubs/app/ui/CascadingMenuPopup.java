package app.ui;

import android.content.Context;
import android.view.View;

/** Stand-in: the support library's cascading menu popup (see AbstractMenuPopup). */
final class CascadingMenuPopup extends AbstractMenuPopup {

    CascadingMenuPopup(Context context, View anchorView, int defStyleAttr, int defStyleRes, boolean overlapAnchor) {
        super(context, anchorView, defStyleAttr, defStyleRes, overlapAnchor);
    }
}
