/*
 * Looks up the register and login buttons in the source view and stores them in SignInActivity's
 * fields. unbind clears both once and throws on a second call. No click listeners are attached
 * here, since the activity sets them itself in setupTabButtons.
 */
package com.lannonix.blaan2.ui.activities;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import app.ui.ViewUtils;

import com.lannonix.blaan2.R;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  protected T target;

  public SignInActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gotoregister = ViewUtils.findRequiredViewAsType(source, R.id.gotoregister, "field 'gotoregister'", Button.class);
    target.gotologin = ViewUtils.findRequiredViewAsType(source, R.id.gotologin, "field 'gotologin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gotoregister = null;
    target.gotologin = null;

    this.target = null;
  }
}
