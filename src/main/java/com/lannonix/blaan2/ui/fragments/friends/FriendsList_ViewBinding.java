/*
 * Butter Knife binding for FriendsList: the constructor fills the fragment's three view fields
 * from the inflated layout and routes clicks on the add view to add, and unbind clears them all
 * again.
 */
package com.lannonix.blaan2.ui.fragments.friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendsList_ViewBinding<T extends FriendsList> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View viewAdd;

  public FriendsList_ViewBinding(final T target, View source) {
    this.target = target;

    target.friendList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'friendList'", RecyclerView.class);
    target.friendPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'friendPhone'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
    viewAdd = Utils.findRequiredView(source, R.id.add, "method 'add'");
    // The debouncing listener drops rapid repeat clicks, so one tap does not send the same number
    // twice.
    viewAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.add(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendList = null;
    target.friendPhone = null;
    target.mProgress = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;

    this.target = null;
  }
}
