package app.ui;

import android.support.v4.widget.PopupWindowCompat;
import android.view.View;
import android.widget.PopupWindow;

/** Stand-in: the support library's PopupWindowCompat for API 19. */
final class PopupWindowApi19 {

    static void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff, int gravity) {
        PopupWindowCompat.showAsDropDown(popup, anchor, xoff, yoff, gravity);
    }
}
