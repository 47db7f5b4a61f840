package app.ui;

import android.content.Context;
import android.view.View;

/** Stand-in: the support library's standard menu popup (see AbstractMenuPopup). */
final class SingleMenuPopup extends AbstractMenuPopup {

    SingleMenuPopup(Context context, MenuBuilder menu, View anchorView, int defStyleAttr, int defStyleRes, boolean overlapAnchor) {
        super(context, anchorView, defStyleAttr, defStyleRes, overlapAnchor);
    }
}
