/*
 * Manages a menu popup anchored to a view. Gravity, icon, callback and dismiss settings are
 * stored, then applied when getPopup lazily creates the popup. The popup cascades when the
 * screen's smaller side reaches a dimension resource; otherwise a single-level popup is used.
 * tryShow shows it either at the anchor or at an offset point. Dismissal goes through
 * internalDismissListener to onDismiss, which drops the popup so the next show builds a fresh one.
 * setForceShowIcon and setMenuCallback also update a live popup, while gravity and anchor changes
 * only reach the next popup created.
 */
package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.GravityCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPresenter;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lannonix.blaan2.R;

public class MenuPopupHelper {
   private View anchorView;
   private final boolean overlapAnchor;
   private final int defStyleAttr;
   private final int defStyleRes;
   private int gravity;
   private final Context context;
   private final MenuBuilder menu;
   private boolean forceShowIcon;
   private PopupWindow.OnDismissListener dismissListener;
   private AbstractMenuPopup popup;
   private MenuPresenter.Callback menuCallback;

   public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overlapAnchor, int defStyleAttr, int defStyleRes) {
      // The final internalDismissListener field, declared at the end of the class, is assigned
      // here and routes the popup's dismissal back to onDismiss.
      this.gravity = Gravity.START;
      this.internalDismissListener = new PopupWindow.OnDismissListener() {
         @Override
         public void onDismiss() {
            MenuPopupHelper.this.onDismiss();
         }
      };
      this.context = context;
      this.menu = menu;
      this.anchorView = anchorView;
      this.overlapAnchor = overlapAnchor;
      this.defStyleAttr = defStyleAttr;
      this.defStyleRes = defStyleRes;
   }

   public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overlapAnchor, int defStyleAttr) {
      this(context, menu, anchorView, overlapAnchor, defStyleAttr, 0);
   }

   public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
      this.dismissListener = listener;
   }

   public void setAnchorView(View anchor) {
      this.anchorView = anchor;
   }

   public void setForceShowIcon(boolean forceShowIcon) {
      this.forceShowIcon = forceShowIcon;
      if(this.popup != null) {
         this.popup.setForceShowIcon(forceShowIcon);
      }

   }

   public void setGravity(int gravity) {
      this.gravity = gravity;
   }

   /**
    * Throws only when nothing is showing and anchorView is null; in every other case tryShow has
    * shown the popup or it was already up.
    */
   public void checkAnchor() {
      if(!this.tryShow()) {
         throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
      }
   }

   public AbstractMenuPopup getPopup() {
      if(this.popup == null) {
         this.popup = this.createPopup();
      }

      return this.popup;
   }

   /**
    * An already showing popup is left as is and reported as true; false means there is no anchor.
    */
   public boolean tryShow() {
      if(this.isShowing()) {
         return true;
      } else if(this.anchorView == null) {
         return false;
      } else {
         this.showPopup(0, 0, false, false);
         return true;
      }
   }

   /**
    * Offsets are applied relative to the anchor, and showAlways is set to true, unlike the
    * no-argument form.
    */
   public boolean tryShow(int x, int y) {
      if(this.isShowing()) {
         return true;
      } else if(this.anchorView == null) {
         return false;
      } else {
         this.showPopup(x, y, true, true);
         return true;
      }
   }

   private AbstractMenuPopup createPopup() {
      // "window" is the WINDOW_SERVICE name.
      Display display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
      Point displaySize = new Point();
      // API 17 and later use the real size including system decorations, API 13 to 16 use getSize,
      // and older versions read width and height directly.
      if(Build.VERSION.SDK_INT >= 17) {
         display.getRealSize(displaySize);
      } else if(Build.VERSION.SDK_INT >= 13) {
         display.getSize(displaySize);
      } else {
         displaySize.set(display.getWidth(), display.getHeight());
      }

      // On a 1080x1920 display the smaller side is 1080 px, which is compared against the
      // resource's pixel size.
      boolean shouldUseCascadingMenu = Math.min(displaySize.x, displaySize.y) >= this.context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);
      // Only the single popup takes menu in its constructor; the addMenu call below passes it to
      // both kinds.
      AbstractMenuPopup popup = shouldUseCascadingMenu ? new CascadingMenuPopup(this.context, this.anchorView, this.defStyleAttr, this.defStyleRes, this.overlapAnchor) : new SingleMenuPopup(this.context, this.menu, this.anchorView, this.defStyleAttr, this.defStyleRes, this.overlapAnchor);
      popup.addMenu(this.menu);
      popup.setOnDismissListener(this.internalDismissListener);
      popup.setAnchorView(this.anchorView);
      popup.setCallback(this.menuCallback);
      popup.setForceShowIcon(this.forceShowIcon);
      popup.setGravity(this.gravity);
      return popup;
   }

   private void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showAlways) {
      AbstractMenuPopup popup = this.getPopup();
      popup.setShowAlways(showAlways);
      if(useOffsets) {
         // Resolving against the anchor's layout direction turns START into RIGHT under RTL. The
         // mask 7 keeps the horizontal gravity bits, and 5 is Gravity.RIGHT.
         int absoluteGravity = GravityCompat.getAbsoluteGravity(this.gravity, ViewUtils.getLayoutDirection(this.anchorView));
         // right-aligned popups are shifted left by the anchor width
         if((absoluteGravity & 7) == 5) {
            // For example, x 300 with an anchor 120 px wide gives an offset of 180.
            xOffset -= this.anchorView.getWidth();
         }

         popup.setHorizontalOffset(xOffset);
         popup.setVerticalOffset(yOffset);
         // epicenter is a 48dp square centered on the offset point
         int halfSize = (int)(48.0F * this.context.getResources().getDisplayMetrics().density / 2.0F);
         Rect rect = new Rect(xOffset - halfSize, yOffset - halfSize, xOffset + halfSize, yOffset + halfSize);
         popup.setEpicenterBounds(rect);
      }

      popup.show();
   }

   /**
    * Only acts while showing; a hidden or never-created popup is left alone.
    */
   public void dismiss() {
      if(this.isShowing()) {
         this.popup.dismiss();
      }

   }

   /**
    * popup is cleared before the client listener runs, so isShowing is already false there and the
    * next getPopup builds a new popup with current settings.
    */
   protected void onDismiss() {
      this.popup = null;
      if(this.dismissListener != null) {
         this.dismissListener.onDismiss();
      }

   }

   public boolean isShowing() {
      return this.popup != null && this.popup.isShowing();
   }

   public void setMenuCallback(MenuPresenter.Callback callback) {
      this.menuCallback = callback;
      if(this.popup != null) {
         this.popup.setCallback(callback);
      }

   }

   private final PopupWindow.OnDismissListener internalDismissListener;
}
