/*
 * Used by ButterKnife.bind in Ads.onCreateView to set mRecyclerView from R.id.mRecyclerView,
 * failing if the view is missing or not a RecyclerView. unbind sets the field and target to null
 * and throws IllegalStateException on a second call.
 */
package com.lannonix.blaan2.ui.fragments.ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import butterknife.internal.Utils;

public class Ads_ViewBinding<T extends Ads> implements Unbinder {
    protected T target;

    public Ads_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}
