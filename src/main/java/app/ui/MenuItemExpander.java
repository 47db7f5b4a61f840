/*
 * Static pass-throughs to MenuItem for expanding its action view and checking whether it is
 * expanded.
 */
package app.ui;

import android.view.MenuItem;

class MenuItemExpander {

    public static boolean expandMenuItem(MenuItem item) {
        return item.expandActionView();
    }

    public static boolean isMenuItemExpanded(MenuItem item) {
        return item.isActionViewExpanded();
    }
}
