/*
 * ButterKnife's binding for AdsUsed: it sets mRecyclerView2 from R.id.mRecyclerView2, throwing if
 * that view is absent or not a RecyclerView. unbind nulls the field and the target, so AdsUsed
 * cannot use the list afterwards, and a second unbind throws IllegalStateException.
 */
package com.lannonix.blaan2.ui.fragments.ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import butterknife.internal.Utils;

public class AdsUsed_ViewBinding<T extends AdsUsed> implements Unbinder {
    protected T target;

    public AdsUsed_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView2 = null;

        this.target = null;
    }
}
