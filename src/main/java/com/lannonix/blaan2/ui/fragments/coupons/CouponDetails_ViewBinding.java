/*
 * Binds CouponDetails to its layout: the constructor looks up each required view in the source
 * hierarchy, casts it and stores it in the target's fields, and routes clicks on the redeem and
 * wishlist buttons to useCoupon and wishCoupon. The two clickable views are kept so unbind can
 * remove their listeners. unbind nulls every bound field and the target, so a second call throws
 * IllegalStateException.
 */
package com.lannonix.blaan2.ui.fragments.coupons;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import app.ViewClickListener;
import app.ui.ViewUtils;

public class CouponDetails_ViewBinding<T extends CouponDetails> implements Unbinder {
  /**
   * Fragment that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View useCouponView;

  private View wishCouponView;

  public CouponDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a failed lookup can report which binding it was.
    target.couponName = ViewUtils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
    target.couponCredits = ViewUtils.findRequiredViewAsType(source, R.id.coupon_credits, "field 'couponCredits'", TextView.class);
    target.couponDesc = ViewUtils.findRequiredViewAsType(source, R.id.coupon_desc, "field 'couponDesc'", TextView.class);
    target.couponMessage = ViewUtils.findRequiredViewAsType(source, R.id.coupon_message, "field 'couponMessage'", TextView.class);
    target.couponStock = ViewUtils.findRequiredViewAsType(source, R.id.coupon_stock, "field 'couponStock'", TextView.class);
    target.couponExpire = ViewUtils.findRequiredViewAsType(source, R.id.coupon_expire, "field 'couponExpire'", TextView.class);
    target.couponAddress = ViewUtils.findRequiredViewAsType(source, R.id.coupon_address, "field 'couponAddress'", TextView.class);
    target.couponCat = ViewUtils.findRequiredViewAsType(source, R.id.coupon_cat, "field 'couponCat'", TextView.class);
    target.couponTell = ViewUtils.findRequiredViewAsType(source, R.id.coupon_tell, "field 'couponTell'", TextView.class);
    target.voucherCode = ViewUtils.findRequiredViewAsType(source, R.id.voucher, "field 'voucherCode'", TextView.class);
    target.imageView = ViewUtils.findRequiredViewAsType(source, R.id.image_coupon, "field 'imageView'", ImageView.class);
    // One lookup serves both the button field and its click handler, hence the combined
    // description.
    view = ViewUtils.findRequiredView(source, R.id.use_coupon, "field 'useCouponBtn' and method 'useCoupon'");
    target.useCouponBtn = ViewUtils.castView(view, R.id.use_coupon, "field 'useCouponBtn'", Button.class);
    useCouponView = view;
    // Clicks pass through ViewClickListener's doClick to the fragment's useCoupon.
    useCouponView.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.useCoupon(p0);
      }
    });
    view = ViewUtils.findRequiredView(source, R.id.wish_coupon, "field 'wishCouponBtn' and method 'wishCoupon'");
    target.wishCouponBtn = ViewUtils.castView(view, R.id.wish_coupon, "field 'wishCouponBtn'", Button.class);
    wishCouponView = view;
    wishCouponView.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.wishCoupon(p0);
      }
    });
    target.couponType = ViewUtils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'", TextView.class);
    target.redAmmount = ViewUtils.findRequiredViewAsType(source, R.id.red_amount, "field 'redAmmount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first cleared target.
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

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    useCouponView.setOnClickListener(null);
    useCouponView = null;
    wishCouponView.setOnClickListener(null);
    wishCouponView = null;

    this.target = null;
  }
}
