/*
 * Fills a CouponDetails' bound view fields from a view tree by id and type, and routes the use and
 * wish button clicks to useCoupon and wishCoupon; unbind clears all of it. Each button is looked
 * up once, and that same view serves as both the field value and the click source. It is also kept
 * so unbind can detach its listener.
 */
package com.lannonix.blaan2.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lannonix.blaan2.R;

import app.ui.ClickListener;
import app.ui.ViewUtils;

public class CouponDetails_ViewBinding<T extends CouponDetails> implements Unbinder {
    protected T target;
    /**
     * These two views are held only so their listeners can be removed in unbind.
     */
    private View useCouponView;
    private View wishCouponView;

    /**
     * Each lookup passes a text naming the field or method the id serves.
     */
    public CouponDetails_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.couponName = ViewUtils.findRequiredViewAsType(source, R.id.coupon_name, "field 'couponName'", TextView.class);
        target.couponCredits = ViewUtils.findRequiredViewAsType(source, R.id.coupon_credits, "field 'couponCredits'", TextView.class);
        target.couponDesc = ViewUtils.findRequiredViewAsType(source, R.id.coupon_desc, "field 'couponDesc'", TextView.class);
        target.couponMessage = ViewUtils.findRequiredViewAsType(source, R.id.coupon_message, "field 'couponMessage'", TextView.class);
        target.couponStock = ViewUtils.findRequiredViewAsType(source, R.id.coupon_stock, "field 'couponStock'", TextView.class);
        target.couponExpire = ViewUtils.findRequiredViewAsType(source, R.id.coupon_expire, "field 'couponExpire'", TextView.class);
        target.couponAddress = ViewUtils.findRequiredViewAsType(source, R.id.coupon_address, "field 'couponAddress'", TextView.class);
        target.couponCat = ViewUtils.findRequiredViewAsType(source, R.id.coupon_cat, "field 'couponCat'", TextView.class);
        target.couponTell = ViewUtils.findRequiredViewAsType(source, R.id.coupon_tell, "field 'couponTell'", TextView.class);
        target.voucherCode = ViewUtils.findRequiredViewAsType(source, R.id.voucher_code, "field 'voucherCode'", TextView.class);
        target.imageView = ViewUtils.findRequiredViewAsType(source, R.id.coupon_list_image, "field 'imageView'", ImageView.class);
        // The button is fetched once as a plain View, cast for the field, and given the click
        // listener that calls useCoupon; the wish button below follows the same steps.
        view = ViewUtils.findRequiredView(source, R.id.use_coupon_button, "field 'useCouponBtn' and method 'useCoupon'");
        target.useCouponBtn = ViewUtils.castView(view, R.id.use_coupon_button, "field 'useCouponBtn'", Button.class);
        useCouponView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.useCoupon(v);
            }
        });
        view = ViewUtils.findRequiredView(source, R.id.wish_coupon_button, "field 'wishCouponBtn' and method 'wishCoupon'");
        target.wishCouponBtn = ViewUtils.castView(view, R.id.wish_coupon_button, "field 'wishCouponBtn'", Button.class);
        wishCouponView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.wishCoupon(v);
            }
        });
        target.couponType = ViewUtils.findRequiredViewAsType(source, R.id.coupon_type, "field 'couponType'", TextView.class);
        target.redAmmount = ViewUtils.findRequiredViewAsType(source, R.id.red_amo, "field 'redAmmount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local first; a null value means unbind already ran, and the call
        // throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set by the constructor is nulled here, all fifteen of them.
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

        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the activity.
        useCouponView.setOnClickListener(null);
        useCouponView = null;
        wishCouponView.setOnClickListener(null);
        wishCouponView = null;

        // Clearing target last makes any later unbind fail with IllegalStateException.
        this.target = null;
    }
}
