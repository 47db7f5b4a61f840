/*
 * Assigns AdsList's tabHost from the view with android.R.id.tabhost, throwing if it is missing or
 * not a TabHost; unbind clears the field and target once, and a second unbind throws
 * IllegalStateException.
 */
package com.lannonix.blaan2.ui.fragments.ads;

import android.view.View;
import android.widget.TabHost;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AdsList_ViewBinding<T extends AdsList> implements Unbinder {
    protected T target;

    public AdsList_ViewBinding(T target, View source) {
        this.target = target;

        target.tabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabHost'", TabHost.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabHost = null;

        this.target = null;
    }
}
