/*
 * Connects a Superblaan instance to its views. The constructor takes mainImage and the gotoinvite
 * view from source and routes clicks through a DebouncingClickListener to gotoinvite. unbind
 * reverses this and may run only once.
 */
package com.lannonix.blaan2.ui.fragments.superblaan;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import app.ui.DebouncingClickListener;
import app.ui.ViewUtils;

public class Superblaan_ViewBinding<T extends Superblaan> implements Unbinder {
  protected T target;

  private View viewGotoinvite;

  public Superblaan_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mainImage = ViewUtils.findRequiredViewAsType(source, R.id.mainImage, "field 'mainImage'", ImageView.class);
    view = ViewUtils.findRequiredView(source, R.id.gotoinvite, "method 'gotoinvite'");
    viewGotoinvite = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoinvite(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainImage = null;

    // Removing the listener drops the anonymous class's captured target, so the view no longer
    // calls into the fragment.
    viewGotoinvite.setOnClickListener(null);
    viewGotoinvite = null;

    this.target = null;
  }
}
