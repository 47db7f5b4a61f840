/*
 * Butter Knife binding for GainList: the constructor fills its list, empty-state and
 * refresh-layout fields from the inflated view, failing if any id is missing, and unbind sets them
 * back to null. There are no click bindings, so nothing else needs detaching.
 */
package com.lannonix.blaan2.ui.fragments.gain;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import butterknife.internal.Utils;

public class GainList_ViewBinding<T extends GainList> implements Unbinder {
  protected T target;

  public GainList_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_coupons_available, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyresult = Utils.findRequiredViewAsType(source, R.id.emptyresult, "field 'emptyresult'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.emptyresult = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
