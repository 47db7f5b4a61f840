package app.ui;

import android.support.v4.widget.PopupWindowCompat;
import android.widget.PopupWindow;

/** Stand-in: the support library's PopupWindowCompat for API 23. */
final class PopupWindowApi23 extends PopupWindowApi21 {

    static void setWindowLayoutType(PopupWindow popup, int layoutType) {
        PopupWindowCompat.setWindowLayoutType(popup, layoutType);
    }
}
