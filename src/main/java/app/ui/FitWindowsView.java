/*
 * Lets a view register a listener that receives the system window insets as a Rect.
 */
package app.ui;

import android.graphics.Rect;

public interface FitWindowsView {
   void setOnFitSystemWindowsListener(OnFitSystemWindowsListener listener);

   public interface OnFitSystemWindowsListener {
      void onFitSystemWindows(Rect insets);
   }
}
