/*
 * Connects EmptyView to its reload child. The constructor finds the required reload view in the
 * source and sends its clicks to onReloadButtonClick. unbind removes that listener and the stored
 * references exactly once; a second call finds target null and throws IllegalStateException.
 */
package com.lannonix.blaan2.ui.common;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;

import app.ui.ClickListener;
import app.ui.ViewUtils;

import com.lannonix.blaan2.R;

public class EmptyView_ViewBinding<T extends EmptyView> implements Unbinder {
  protected T target;

  private View reloadView;

  public EmptyView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = ViewUtils.findRequiredView(source, R.id.reload, "method 'onReloadButtonClick'");
    reloadView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    reloadView.setOnClickListener(null);
    reloadView = null;

    this.target = null;
  }
}
