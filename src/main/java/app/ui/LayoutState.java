/*
 * Cursor state for a RecyclerView layout pass: the space left, the adapter position to fill next
 * and the direction of travel. hasMore tells whether currentPosition is a valid adapter index.
 * nextView fetches the view at currentPosition from the recycler and then steps by itemDirection.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LayoutState {
   public boolean recycle = true;
   public int available;
   public int currentPosition;
   public int itemDirection;
   public int layoutDirection;
   public int startLine = 0;
   public int endLine = 0;
   public boolean infinite;
   public boolean stopOnFocusable;

   /**
    * True while currentPosition is at least 0 and below the count given by state.getItemCount().
    */
   public boolean hasMore(RecyclerView.State state) {
      return this.currentPosition >= 0 && this.currentPosition < state.getItemCount();
   }

   public View nextView(RecyclerView.Recycler recycler) {
      View view = recycler.getViewForPosition(this.currentPosition);
      // The step comes after the fetch. With itemDirection -1 at position 0, the view at 0 is
      // returned and the cursor moves to -1, which hasMore rejects.
      this.currentPosition += this.itemDirection;
      return view;
   }

   @Override
   public String toString() {
      return "LayoutState{mAvailable=" + this.available + ", mCurrentPosition=" + this.currentPosition + ", mItemDirection=" + this.itemDirection + ", mLayoutDirection=" + this.layoutDirection + ", mStartLine=" + this.startLine + ", mEndLine=" + this.endLine + '}';
   }
}
