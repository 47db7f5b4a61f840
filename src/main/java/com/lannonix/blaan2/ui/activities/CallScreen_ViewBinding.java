package com.lannonix.blaan2.ui.activities;

import android.view.View;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import app.ui.ClickListener;
import app.ui.ViewUtils;

/**
 * Wires the reject and accept views to their handlers. The text given with each id names the
 * handler it serves.
 */
public class CallScreen_ViewBinding<T extends CallScreen> implements Unbinder {
    protected T target;
    private View view2131689661;
    private View view2131689660;

    public CallScreen_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = ViewUtils.findRequiredView(source, R.id.reject, "method 'reject'");
        view2131689661 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.reject(p0);
            }
        });
        view = ViewUtils.findRequiredView(source, R.id.accept, "method 'accepte'");
        view2131689660 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.accepte(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        view2131689661.setOnClickListener(null);
        view2131689661 = null;
        view2131689660.setOnClickListener(null);
        view2131689660 = null;
        target = null;
    }
}
