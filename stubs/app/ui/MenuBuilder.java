package app.ui;

import android.content.Context;

/** Stand-in: the support library's MenuBuilder. */
public class MenuBuilder extends android.support.v7.view.menu.MenuBuilder {

    public MenuBuilder(Context context) {
        super(context);
    }
}
