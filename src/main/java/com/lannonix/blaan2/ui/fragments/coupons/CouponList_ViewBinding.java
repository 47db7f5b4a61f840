/*
 * Finds CouponList's recycler view in the source view by its id, which must exist and be a
 * RecyclerView. unbind clears that field and the target, and later calls do nothing.
 */
package com.lannonix.blaan2.ui.fragments.coupons;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import app.ui.ViewUtils;

public class CouponList_ViewBinding<T extends CouponList> implements Unbinder {
  protected T target;

  public CouponList_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = ViewUtils.findRequiredViewAsType(source, R.id.coupons_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    if (target != null) {
      target.mRecyclerView = null;
      target = null;
    }
  }

}
