/*
 * Connects the sign-in fragment to its inflated layout. The constructor looks up the two EditTexts
 * and the sign-in button, assigns them to the fragment's fields, and attaches ClickListeners that
 * forward to sendCode and signIn. It keeps both button views so unbind can detach those listeners
 * and clear every field it set. unbind may run once per binding.
 */
package com.lannonix.blaan2.ui.fragments;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import app.ui.ClickListener;
import app.ui.ViewUtils;

import com.lannonix.blaan2.R;

/**
 * Binds the views of the sign-in form and the clicks of its two buttons.
 */
public class SignIn_ViewBinding<T extends SignIn> implements Unbinder {
  protected T target;

  private View btnSendCodeView;

  private View btnSigninView;

  /**
   * Every lookup is required; the quoted text names the field or method so a missing view reports
   * what needed it.
   */
  public SignIn_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = ViewUtils.findRequiredViewAsType(source, R.id.signinNumber, "field 'phone'", EditText.class);
    target.smsCode = ViewUtils.findRequiredViewAsType(source, R.id.signinCode, "field 'smsCode'", EditText.class);
    // The send-code button is not stored on the fragment; only this binding keeps it, for unbind.
    view = ViewUtils.findRequiredView(source, R.id.btnSendCode, "method 'sendCode'");
    btnSendCodeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode(v);
      }
    });
    // One view serves both as the signinBtn field and as the click source for signIn.
    view = ViewUtils.findRequiredView(source, R.id.btnSignin, "field 'signinBtn' and method 'signIn'");
    target.signinBtn = ViewUtils.castView(view, R.id.btnSignin, "field 'signinBtn'", Button.class);
    btnSigninView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.signIn(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.smsCode = null;
    target.signinBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btnSigninView.setOnClickListener(null);
    btnSigninView = null;

    this.target = null;
  }
}
