package app.ui;

import com.lannonix.blaan2.R;

/** Stand-in: the appcompat theme attributes used here, from the app's R. */
public final class ThemeAttributes {
    public static final int drawerArrowStyle = R.attr.drawerArrowStyle;
}
