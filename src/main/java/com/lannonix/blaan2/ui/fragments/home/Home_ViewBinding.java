/*
 * Connects Home's inflated layout to the fragment. It stores the circle_red view in the target's
 * field and attaches debounced click listeners that call goBlanaat, goHome and goSuper. The three
 * clicked views are kept so that unbind can detach their listeners and drop every reference. A
 * second unbind throws IllegalStateException.
 */
package com.lannonix.blaan2.ui.fragments.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannonix.blaan2.R;

public class Home_ViewBinding<T extends Home> implements Unbinder {
  protected T target;

  private View circleRedView;

  private View blaanblaanView;

  private View superBlannerView;

  public Home_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout. The text names the field and method,
    // and it is used in that error message.
    view = Utils.findRequiredView(source, R.id.circle_red, "field 'circle_red' and method 'goBlanaat'");
    target.circle_red = Utils.castView(view, R.id.circle_red, "field 'circle_red'", ImageView.class);
    circleRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBlanaat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blaanblaan, "method 'goHome'");
    blaanblaanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHome(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.superBlanner, "method 'goSuper'");
    superBlannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSuper(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target being null marks bindings that were already cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circle_red = null;

    circleRedView.setOnClickListener(null);
    circleRedView = null;
    blaanblaanView.setOnClickListener(null);
    blaanblaanView = null;
    superBlannerView.setOnClickListener(null);
    superBlannerView = null;

    this.target = null;
  }
}
