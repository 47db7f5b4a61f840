package app.ui;

import android.os.Build;
import android.support.v4.view.GravityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

/**
 * Helper for accessing features in {@link android.widget.PopupWindow}
 */
public final class PopupWindowCompat {

    /**
     * Chosen once per process by SDK level in the static block.
     */
    interface PopupImpl {
        public void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff, int gravity);
        public void setOverlapAnchor(PopupWindow popup, boolean overlapAnchor);
        public void setWindowLayoutType(PopupWindow popup, int layoutType);
    }

    static class BaseImpl implements PopupImpl {

        @Override
        public void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff, int gravity) {
            // For absolute RIGHT gravity the popup's right edge lines up with the anchor's right
            // edge. Example: popup 300 wide, anchor 100, xoff 0 gives xoff -200.
            if ((GravityCompat.getAbsoluteGravity(gravity, ViewHelper.getLayoutDirection(anchor))
                    & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                xoff -= popup.getWidth() - anchor.getWidth();
            }

            popup.showAsDropDown(anchor, xoff, yoff);
        }

        @Override
        public void setOverlapAnchor(PopupWindow popup, boolean overlap) {
            // noop
        }

        private static boolean initialized;
        private static Method setWindowLayoutTypeMethod;
        @Override
        public void setWindowLayoutType(PopupWindow popup, int layoutType) {
            // The lookup runs only once. If it fails the method stays null and later calls do
            // nothing.
            if (!initialized) {
                try {
                    setWindowLayoutTypeMethod =
                            PopupWindow.class.getDeclaredMethod("setWindowLayoutType", int.class);
                    setWindowLayoutTypeMethod.setAccessible(true);
                } catch (Exception e) {
                    // Ignore
                }
                // Set even when the lookup failed, so reflection is never retried.
                initialized = true;
            }
            if (setWindowLayoutTypeMethod != null) {
                try {
                    // Failures from invoke are swallowed; the layout type then stays unchanged.
                    setWindowLayoutTypeMethod.invoke(popup, layoutType);
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Only the drop-down call changes. Layout type still goes through reflection and overlap is a
     * no-op.
     */
    static class Api19 extends BaseImpl {
        @Override
        public void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff, int gravity) {
            PopupWindowApi19.showAsDropDown(popup, anchor, xoff, yoff, gravity);
        }
    }

    /**
     * Overlap becomes real from API 21; setWindowLayoutType still uses reflection.
     */
    static class Api21 extends Api19 {
        @Override
        public void setOverlapAnchor(PopupWindow popup, boolean overlap) {
            PopupWindowApi21.setOverlapAnchor(popup, overlap);
        }
    }

    /**
     * From API 23 both calls use the platform methods, so reflection is never touched.
     */
    static class Api23 extends Api21 {
        @Override
        public void setOverlapAnchor(PopupWindow popup, boolean overlap) {
            PopupWindowApi23.setOverlapAnchor(popup, overlap);
        }

        @Override
        public void setWindowLayoutType(PopupWindow popup, int layoutType) {
            PopupWindowApi23.setWindowLayoutType(popup, layoutType);
        }
    }

    static PopupImpl impl;

    static {
        // Newest match wins: 23+, then 21+, then 19+, otherwise BaseImpl.
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            impl = new Api23();
        } else if (version >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new Api21();
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            impl = new Api19();
        } else {
            impl = new BaseImpl();
        }
    }

    /**
     * Display the content view in a popup window anchored to the given view.
     *
     * @param anchor Button at which to display the popup window
     * @param xoff Horizontal offset to apply to the popup (from the correct edge)
     * @param yoff Vertical offset to apply to the popup
     * @param gravity Alignment to apply to this popup
     */
    public static void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff,
            int gravity) {
        impl.showAsDropDown(popup, anchor, xoff, yoff, gravity);
    }

    /**
     * Indicate whether this popup window should overlap its anchor view.
     * Does nothing before API 21.
     *
     * @param overlap Whether or not to allow overlapping the anchor
     */
    public static void setOverlapAnchor(PopupWindow popup, boolean overlap) {
        impl.setOverlapAnchor(popup, overlap);
    }

    /**
     * Sets the layout type of the popup window; before API 23 this is done through reflection.
     *
     * @param windowLayoutType the type of the window
     */
    public static void setWindowLayoutType(PopupWindow popup, int windowLayoutType) {
        impl.setWindowLayoutType(popup, windowLayoutType);
    }

    private PopupWindowCompat() {}
}
