package app.ui;

import com.lannonix.blaan2.R;

/** Stand-in: the design support library's R (only the TabItem styleable), from the app's R. */
public final class DesignResIds {

    public static final class styleable {
        public static final int[] TabItem = R.styleable.TabItem;
        public static final int TabItem_android_text = R.styleable.TabItem_android_text;
        public static final int TabItem_android_icon = R.styleable.TabItem_android_icon;
        public static final int TabItem_android_layout = R.styleable.TabItem_android_layout;
    }
}
