/*
 * Assigns WishList's recycler view, progress bar, toolbar and empty-result layout from source. It
 * wires no clicks, so unbind only nulls these four fields and target, and throws if called twice.
 */
package com.lannonix.blaan2.ui.fragments.wish;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import app.ui.ViewUtils;

public class WishList_ViewBinding<T extends WishList> implements Unbinder {
  protected T target;

  /**
   * target is not final here because no click listener captures it.
   */
  public WishList_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = ViewUtils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.prog = ViewUtils.findRequiredViewAsType(source, R.id.prog, "field 'prog'", ProgressBar.class);
    target.toolbar = ViewUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyResult = ViewUtils.findRequiredViewAsType(source, R.id.emptyResult, "field 'emptyResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.prog = null;
    target.toolbar = null;
    target.emptyResult = null;

    this.target = null;
  }
}
