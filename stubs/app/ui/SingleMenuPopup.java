package app.ui;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;

/** Stand-in: the support library's standard menu popup (see AbstractMenuPopup). */
final class SingleMenuPopup extends AbstractMenuPopup {

    SingleMenuPopup(Context context, MenuBuilder menu, View anchorView, int defStyleAttr, int defStyleRes, boolean overlapAnchor) {
        super(context, anchorView, defStyleAttr, defStyleRes, overlapAnchor);
    }
}
