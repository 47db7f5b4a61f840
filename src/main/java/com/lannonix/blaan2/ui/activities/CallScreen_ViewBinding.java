/*
 * Connects the reject and accept buttons in a CallScreen's view tree to its reject and accept
 * methods, and removes those click listeners again on unbind.
 */
package com.lannonix.blaan2.ui.activities;

import android.view.View;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import app.ui.ClickListener;
import app.ui.ViewUtils;

public class CallScreen_ViewBinding<T extends CallScreen> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks bindings that are already released.
     */
    protected T target;
    private View rejectView;
    private View acceptView;

    /**
     * Both button views are kept so that unbind can later remove the listeners set here.
     */
    public CallScreen_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = ViewUtils.findRequiredView(source, R.id.reject, "method 'reject'");
        rejectView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.reject(v);
            }
        });
        view = ViewUtils.findRequiredView(source, R.id.accept, "method 'accept'");
        acceptView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.accept(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        rejectView.setOnClickListener(null);
        rejectView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
        target = null;
    }
}
