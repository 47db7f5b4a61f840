/*
 * Connects Profil's inflated layout to the fragment. It assigns eleven view fields by id and type,
 * and attaches a debounced click listener on the edit button that calls edit(). unbind nulls those
 * fields, detaches the listener and clears the target, and a second unbind throws
 * IllegalStateException.
 */
package com.lannonix.blaan2.ui.fragments.profil;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannonix.blaan2.R;

public class Profil_ViewBinding<T extends Profil> implements Unbinder {
  protected T target;

  private View editView;

  public Profil_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not of the given class. The text names
    // the field in that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.dobInput = Utils.findRequiredViewAsType(source, R.id.dob_input, "field 'dobInput'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.dobDay = Utils.findRequiredViewAsType(source, R.id.dob_day, "field 'dobDay'", Spinner.class);
    target.dobMonth = Utils.findRequiredViewAsType(source, R.id.dob_month, "field 'dobMonth'", Spinner.class);
    target.dobYear = Utils.findRequiredViewAsType(source, R.id.dob_year, "field 'dobYear'", Spinner.class);
    target.opperateur = Utils.findRequiredViewAsType(source, R.id.operateur, "field 'opperateur'", Spinner.class);
    target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", Spinner.class);
    target.radioSexGroup = Utils.findRequiredViewAsType(source, R.id.radio_sex_group, "field 'radioSexGroup'", RadioGroup.class);
    target.notifSwitch = Utils.findRequiredViewAsType(source, R.id.switchnotif, "field 'notifSwitch'", Switch.class);
    target.callSwitch = Utils.findRequiredViewAsType(source, R.id.switchcall, "field 'callSwitch'", Switch.class);
    // The edit button is found only for its click listener and is not stored in the fragment. It
    // is kept here so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target being null marks bindings that were already cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.dobInput = null;
    target.nameEdit = null;
    target.dobDay = null;
    target.dobMonth = null;
    target.dobYear = null;
    target.opperateur = null;
    target.cityList = null;
    target.radioSexGroup = null;
    target.notifSwitch = null;
    target.callSwitch = null;

    // Detaching the listener keeps a later click from calling edit() on a fragment whose views are
    // gone.
    editView.setOnClickListener(null);
    editView = null;

    this.target = null;
  }
}
