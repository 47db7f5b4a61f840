/*
 * Static pass-throughs to the start and end margin getters of MarginLayoutParams.
 */
package app.ui;

import android.view.ViewGroup;

class MarginCompat {
   public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
      return lp.getMarginStart();
   }

   public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
      return lp.getMarginEnd();
   }
}
