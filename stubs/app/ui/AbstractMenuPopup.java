/*
 * Wraps a MenuPopupHelper that addMenu creates, so addMenu must come before the other calls.
 * Offsets are held until show, and setShowAlways and setEpicenterBounds ignore their arguments in
 * this stub.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.view.menu.MenuPresenter;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in: the support library's MenuPopup. It shows the added menu through the support
 * library's own MenuPopupHelper, which places the popup and computes its epicenter itself.
 */
public abstract class AbstractMenuPopup {

    private final Context context;
    private final int defStyleAttr;
    private final int defStyleRes;
    private final boolean overlapAnchor;
    private View anchorView;
    private MenuPopupHelper helper;
    private int horizontalOffset;
    private int verticalOffset;

    AbstractMenuPopup(Context context, View anchorView, int defStyleAttr, int defStyleRes, boolean overlapAnchor) {
        this.context = context;
        this.anchorView = anchorView;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
        this.overlapAnchor = overlapAnchor;
    }

    public void addMenu(MenuBuilder menu) {
        helper = new MenuPopupHelper(context, menu, anchorView, overlapAnchor, defStyleAttr, defStyleRes);
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        helper.setForceShowIcon(forceShowIcon);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        helper.setOnDismissListener(listener);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        helper.setAnchorView(anchorView);
    }

    public void setCallback(MenuPresenter.Callback callback) {
        helper.setPresenterCallback(callback);
    }

    public void setGravity(int gravity) {
        helper.setGravity(gravity);
    }

    public void setShowAlways(boolean showAlways) {
    }

    public void setHorizontalOffset(int offset) {
        horizontalOffset = offset;
    }

    public void setVerticalOffset(int offset) {
        verticalOffset = offset;
    }

    public void setEpicenterBounds(Rect bounds) {
    }

    public void show() {
        helper.show(horizontalOffset, verticalOffset);
    }

    public void dismiss() {
        helper.dismiss();
    }

    public boolean isShowing() {
        return helper.isShowing();
    }
}
