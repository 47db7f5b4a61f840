package app.ui;

import android.support.v4.widget.PopupWindowCompat;
import android.widget.PopupWindow;

/** Stand-in: the support library's PopupWindowCompat for API 21. */
class PopupWindowApi21 {

    static void setOverlapAnchor(PopupWindow popup, boolean overlapAnchor) {
        PopupWindowCompat.setOverlapAnchor(popup, overlapAnchor);
    }
}
