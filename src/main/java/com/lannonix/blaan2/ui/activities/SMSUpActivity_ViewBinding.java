/*
 * Wires SMSUpActivity's views. The constructor looks up the code field and the confirm button in
 * the source view, stores them in the activity's fields, and routes clicks on confirm and gotochat
 * to the matching methods. unbind undoes all of this once, and a second call throws.
 */
package com.lannonix.blaan2.ui.activities;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import app.ui.ClickListener;
import app.ui.ViewUtils;

import com.lannonix.blaan2.R;

public class SMSUpActivity_ViewBinding<T extends SMSUpActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  private View gotochatView;

  public SMSUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.smsText = ViewUtils.findRequiredViewAsType(source, R.id.smsCode, "field 'smsText'", EditText.class);
    // One view serves as both the confirmBtn field and the click target for confirm, so it is
    // looked up once and then cast.
    view = ViewUtils.findRequiredView(source, R.id.confirm, "field 'confirmBtn' and method 'confirm'");
    target.confirmBtn = ViewUtils.castView(view, R.id.confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.gotochat, "method 'gotochat'");
    gotochatView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.gotochat(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smsText = null;
    target.confirmBtn = null;

    // Listeners are removed before the references are dropped, so later clicks cannot reach the
    // released activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
    gotochatView.setOnClickListener(null);
    gotochatView = null;

    this.target = null;
  }
}
