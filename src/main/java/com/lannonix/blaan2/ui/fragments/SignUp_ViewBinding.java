/*
 * Connects the sign-up fragment to its layout. The constructor assigns twelve views to the
 * fragment's fields and gives only the register button a click listener, which forwards to
 * handleSignUp. unbind nulls those same fields, detaches that one listener and clears target, and
 * throws if called again.
 */
package com.lannonix.blaan2.ui.fragments;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import app.ui.ClickListener;
import app.ui.ViewUtils;

import com.lannonix.blaan2.R;

/**
 * Binds the views of the sign-up form and the register button's click to handleSignUp.
 */
public class SignUp_ViewBinding<T extends SignUp> implements Unbinder {
  protected T target;

  private View btnRegisterView;

  /**
   * Every lookup is required, so a layout lacking any of these ids fails here rather than on later
   * use.
   */
  public SignUp_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.opperateur = ViewUtils.findRequiredViewAsType(source, R.id.inputSelect, "field 'opperateur'", Spinner.class);
    target.phone = ViewUtils.findRequiredViewAsType(source, R.id.number, "field 'phone'", TextView.class);
    // The fragment's field is named signinBtn but is bound to R.id.btnRegister, and that same view
    // triggers handleSignUp.
    view = ViewUtils.findRequiredView(source, R.id.btnRegister, "field 'signinBtn' and method 'handleSignUp'");
    target.signinBtn = ViewUtils.castView(view, R.id.btnRegister, "field 'signinBtn'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.handleSignUp(v);
      }
    });
    // These are assigned after the click wiring, but no click can arrive until the constructor
    // returns, so the order does not matter.
    target.cityList = ViewUtils.findRequiredViewAsType(source, R.id.inputCity, "field 'cityList'", Spinner.class);
    target.nameInput = ViewUtils.findRequiredViewAsType(source, R.id.inpuName, "field 'nameInput'", TextView.class);
    target.chkCgu = ViewUtils.findRequiredViewAsType(source, R.id.chkCgu, "field 'chkCgu'", CheckBox.class);
    target.termsOfAgreement = ViewUtils.findRequiredViewAsType(source, R.id.termsofuse, "field 'termsOfAgreement'", TextView.class);
    target.DateNaissance = ViewUtils.findRequiredViewAsType(source, R.id.inputBirth, "field 'DateNaissance'", TextView.class);
    target.dobholder = ViewUtils.findRequiredViewAsType(source, R.id.DobHolder, "field 'dobholder'", LinearLayout.class);
    target.dobDay = ViewUtils.findRequiredViewAsType(source, R.id.dobDay, "field 'dobDay'", Spinner.class);
    target.dobMonth = ViewUtils.findRequiredViewAsType(source, R.id.dobMonth, "field 'dobMonth'", Spinner.class);
    target.dobYear = ViewUtils.findRequiredViewAsType(source, R.id.dobYear, "field 'dobYear'", Spinner.class);
    target.dobInput = ViewUtils.findRequiredViewAsType(source, R.id.dobInput, "field 'dobInput'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the twelve fields the constructor assigned; a field added there must also be
    // cleared here.
    target.opperateur = null;
    target.phone = null;
    target.signinBtn = null;
    target.cityList = null;
    target.nameInput = null;
    target.chkCgu = null;
    target.termsOfAgreement = null;
    target.DateNaissance = null;
    target.dobholder = null;
    target.dobDay = null;
    target.dobMonth = null;
    target.dobYear = null;
    target.dobInput = null;

    // Only the register button carries a listener, so it is the only view kept for detaching.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
