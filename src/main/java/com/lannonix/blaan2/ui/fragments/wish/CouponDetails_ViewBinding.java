/*
 * Connects a CouponDetails fragment to its card's views. The constructor assigns fifteen view
 * fields from source. It wires useCouponBtn and wishCouponBtn through a DebouncingClickListener so
 * a click calls useCoupon or wishCoupon. unbind nulls those fields, removes both listeners and
 * clears target, and a second call throws.
 */
package com.lannonix.blaan2.ui.fragments.wish;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import app.ui.DebouncingClickListener;
import app.ui.ViewUtils;

public class CouponDetails_ViewBinding<T extends CouponDetails> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the view to remove its listener after target.useCouponBtn is
   * nulled.
   */
  private View viewUseCouponBtn;

  private View viewWishCouponBtn;

  public CouponDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.couponName = ViewUtils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.couponCredits = ViewUtils.findRequiredViewAsType(source, R.id.couponCredits, "field 'couponCredits'", TextView.class);
    target.couponDesc = ViewUtils.findRequiredViewAsType(source, R.id.couponDesc, "field 'couponDesc'", TextView.class);
    target.couponMessage = ViewUtils.findRequiredViewAsType(source, R.id.couponMessage, "field 'couponMessage'", TextView.class);
    target.couponStock = ViewUtils.findRequiredViewAsType(source, R.id.couponStock, "field 'couponStock'", TextView.class);
    target.couponExpire = ViewUtils.findRequiredViewAsType(source, R.id.couponExpire, "field 'couponExpire'", TextView.class);
    target.couponAddress = ViewUtils.findRequiredViewAsType(source, R.id.couponAddress, "field 'couponAddress'", TextView.class);
    target.couponCat = ViewUtils.findRequiredViewAsType(source, R.id.couponCat, "field 'couponCat'", TextView.class);
    target.couponTell = ViewUtils.findRequiredViewAsType(source, R.id.couponTell, "field 'couponTell'", TextView.class);
    target.voucherCode = ViewUtils.findRequiredViewAsType(source, R.id.voucherCode, "field 'voucherCode'", TextView.class);
    // The couponImage id is assigned to the field named imageView; the id and the field name
    // differ.
    target.imageView = ViewUtils.findRequiredViewAsType(source, R.id.couponImage, "field 'imageView'", ImageView.class);
    // One lookup serves two bindings: castView turns it into the useCouponBtn field, and the same
    // view gets the click listener.
    view = ViewUtils.findRequiredView(source, R.id.useCouponBtn, "field 'useCouponBtn' and method 'useCoupon'");
    target.useCouponBtn = ViewUtils.castView(view, R.id.useCouponBtn, "field 'useCouponBtn'", Button.class);
    viewUseCouponBtn = view;
    // The listener captures the final target, so clicks keep reaching this fragment until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View p0) {
        target.useCoupon(p0);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.wishCouponBtn, "field 'wishCouponBtn' and method 'wishCoupon'");
    target.wishCouponBtn = ViewUtils.castView(view, R.id.wishCouponBtn, "field 'wishCouponBtn'", Button.class);
    viewWishCouponBtn = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View p0) {
        target.wishCoupon(p0);
      }
    });
    target.couponType = ViewUtils.findRequiredViewAsType(source, R.id.couponType, "field 'couponType'", TextView.class);
    target.redAmmount = ViewUtils.findRequiredViewAsType(source, R.id.redAmmount, "field 'redAmmount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared only at the very end, so it marks whether bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponName = null;
    target.couponCredits = null;
    target.couponDesc = null;
    target.couponMessage = null;
    target.couponStock = null;
    target.couponExpire = null;
    target.couponAddress = null;
    target.couponCat = null;
    target.couponTell = null;
    target.voucherCode = null;
    target.imageView = null;
    target.useCouponBtn = null;
    target.wishCouponBtn = null;
    target.couponType = null;
    target.redAmmount = null;

    // Listeners are removed through the kept views, because target's button fields are already
    // null by this point.
    viewUseCouponBtn.setOnClickListener(null);
    viewUseCouponBtn = null;
    viewWishCouponBtn.setOnClickListener(null);
    viewWishCouponBtn = null;

    this.target = null;
  }
}
