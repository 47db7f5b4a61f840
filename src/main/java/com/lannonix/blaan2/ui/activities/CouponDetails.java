/*
 * Shows one coupon's details and lets the user redeem it or toggle it on the wishlist. onCreate
 * uses the "coupon" parcelable only for its group id, displays the first stored coupon with that
 * id, and finishes when none exists. useCoupon opens a dialog whose OK button asks the API for a
 * voucher. The result, or a known error code from the local error table, decides which dialog
 * panel or alert appears, and a received voucher is saved locally. voucherRequest holds the
 * running request so onDestroy can stop it, and isWished mirrors the stored wishlist flag between
 * clicks of wishCoupon.
 */
package com.lannonix.blaan2.ui.activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Coupon;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.model.entity.Voucher;
import com.lannonix.blaan2.service.ApiService;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.List;

import app.ui.AlertDialog;
import app.ui.ApiModule;
import app.ui.BaseActivity;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.ErrorResponse;
import org.greenrobot.eventbus.EventBus;
import retrofit2.HttpException;
import app.ui.ImageLoader;
import rx.schedulers.Schedulers;
import app.ui.MainThreadScheduler;
import app.ui.MessageEvent;
import rx.Observer;
import retrofit2.Converter;
import rx.Subscription;

public class CouponDetails extends BaseActivity {
    @BindView(R.id.coupon_name)
    TextView couponName;
    @BindView(R.id.coupon_credits)
    TextView couponCredits;
    @BindView(R.id.coupon_desc)
    TextView couponDesc;
    @BindView(R.id.coupon_message)
    TextView couponMessage;
    @BindView(R.id.coupon_stock)
    TextView couponStock;
    @BindView(R.id.coupon_expire)
    TextView couponExpire;
    @BindView(R.id.coupon_address)
    TextView couponAddress;
    @BindView(R.id.coupon_cat)
    TextView couponCat;
    @BindView(R.id.coupon_tell)
    TextView couponTell;
    @BindView(R.id.voucher_code)
    TextView voucherCode;
    @BindView(R.id.coupon_list_image)
    ImageView imageView;
    @BindView(R.id.use_coupon_button)
    Button useCouponBtn;
    @BindView(R.id.wish_coupon_button)
    Button wishCouponBtn;
    @BindView(R.id.coupon_type)
    TextView couponType;
    @BindView(R.id.red_amo)
    TextView redAmmount;
    /**
     * Once onCreate succeeds this is the stored copy found by group id, not the parcel itself.
     */
    Coupon coupon;
    DataManager couponStore;
    ApiService apiService;
    /**
     * Holds the latest redeem request; each OK press replaces it, and only the last one is
     * unsubscribed in onDestroy.
     */
    Subscription voucherRequest = null;
    /**
     * Starts false and is set from getIsWishList() in onCreate; after that only wishCoupon changes
     * it.
     */
    boolean isWished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_coupon_details);
        // Binding must follow setContentView, so that the @BindView fields resolve against the
        // inflated layout.
        ButterKnife.bind(this);
        apiService = new ApiModule().getComponent().getApiService();
        couponStore = new DataManager();
        Intent intent = getIntent();
        // Without a "coupon" extra the screen keeps the layout's default texts, and coupon stays
        // null.
        if (intent != null && intent.hasExtra("coupon")) {
            coupon = intent.getExtras().getParcelable("coupon");
            // The parcel only supplies the group id, and the local store decides what is shown. An
            // absent or null first match finishes the screen, and the return skips all further
            // setup.
            List<Coupon> couponTmp = couponStore.couponDao().findByGroupId(coupon.getGroupCouponId());
            if (couponTmp != null && couponTmp.size() > 0 && couponTmp.get(0) != null)
                coupon = couponTmp.get(0);
            else {
                finish();
                return;
            }
            if (coupon != null) {
                // Both are hidden here and the use button is made visible again below, so after
                // setup only the voucher code stays hidden.
                useCouponBtn.setVisibility(View.GONE);
                voucherCode.setVisibility(View.GONE);
                couponName.setText(coupon.getCouponName());
                // Numbers are turned into strings first, here and for the stock below, since
                // TextView.setText(int) would treat them as resource ids.
                couponCredits.setText(String.valueOf(coupon.getCreditsNeeded()));
                couponDesc.setText(coupon.getDescription());
                couponMessage.setText(coupon.getMessage());
                couponStock.setText("" + coupon.getStock());
                couponExpire.setText(coupon.getCouponEndDate());
                couponAddress.setText(coupon.getAddress());
                couponCat.setText(coupon.getCategory());
                couponTell.setText(coupon.getTel());
                ImageLoader.with(imageView.getContext())
                        .loadUrl("https://media.example/BE/" + coupon.getPathPicture())
                        .placeholder(R.drawable.placeholder_noimage)
                        .into(imageView);
                useCouponBtn.setVisibility(View.VISIBLE);
                couponType.setText(coupon.getCouponType());
                redAmmount.setText(coupon.getReduction());
                DeviceUtils.recordEvent(this, getString(R.string.CouponOpened), String.valueOf(coupon.getGroupCouponId()));
            }

            // Only a flag of exactly 1 marks the coupon as wished; any other value keeps the
            // layout's default button text.
            if (coupon.getIsWishList() == 1) {
                isWished = true;
                wishCouponBtn.setText(getResources().getText(R.string.remove_from_fave));
            }

        }
    }

    @Override
    protected void onDestroy() {
        // A running voucher request would call back into the dialog of a closed screen.
        if (voucherRequest != null)
            voucherRequest.unsubscribe();
        super.onDestroy();
    }

    @OnClick(R.id.use_coupon_button)
    public void useCoupon(View view) {
        // While offline the click does nothing and shows no message.
        if (!DeviceUtils.isNetworkConnected(this))
            return;
        final Dialog dialog = new Dialog(this);
        // The title feature is requested before the content view is set, which the window
        // requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.coupon_use_layout, null));
        ImageView couponImage = (ImageView) dialog.findViewById(R.id.popup_coupon_image);
        ImageLoader.with(dialog.getContext()).loadUrl("https://media.example/BE/" + coupon.getPathPicture()).into(couponImage);
        dialog.show();
        Button okBtn = (Button) dialog.findViewById(R.id.popup_ok_btn);
        // Pressing OK swaps the coupon panel for the progress view and starts the request; the
        // dialog stays open while it runs.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LinearLayout progress = (LinearLayout) dialog.findViewById(R.id.progress);
                progress.setVisibility(View.VISIBLE);
                LinearLayout ll_coupon = (LinearLayout) dialog.findViewById(R.id.ll_coupon);
                ll_coupon.setVisibility(View.GONE);
                // The call runs on the io scheduler and its callbacks run on the main thread,
                // since they touch the dialog's views.
                voucherRequest = apiService.useVoucher(coupon.getGroupCouponId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new Observer() {
                            @Override
                            public void onNext(Object obj) {
                                // Every emitted item goes through showVoucher, which takes a
                                // Voucher.
                                showVoucher((Voucher) obj);
                            }

                            @Override
                            public void onCompleted() {
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Throwable e) {
                                progress.setVisibility(View.GONE);
                                // The coupon panel comes back, so a failure without its own
                                // message leaves the OK and cancel buttons. Only HTTP errors
                                // get further handling.
                                ll_coupon.setVisibility(View.VISIBLE);
                                if (e instanceof HttpException) {
                                    HttpException respException = null;
                                    try {
                                        respException = (HttpException) e;
                                        respException.response();
                                        // The error body is decoded into ErrorResponse, and its
                                        // message is a code looked up in the local error table.
                                        // Codes not found change nothing further (the coupon panel
                                        // stays), and exceptions here are swallowed.
                                        Converter respConverter = ApiModule.retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                                        ErrorResponse error = null;
                                        try {
                                            error = (ErrorResponse) respConverter.convert(respException.response().errorBody());
                                            DataManager dataManager = new DataManager();
                                            // findByMessage is queried here to check the code
                                            // exists, and again in the else branch to fetch the
                                            // row whose French text is shown.
                                            if (dataManager.errorDao().findByMessage(error.message).size() > 0) {
                                                // Error code 7: not enough credits, offer to earn more
                                                if (error.message.equalsIgnoreCase("7")) {
                                                    // The credit-error panel replaces the coupon panel
                                                    // inside the same dialog.
                                                    LinearLayout ll_credit_error = (LinearLayout) dialog.findViewById(R.id.ll_credit_error);
                                                    ll_coupon.setVisibility(View.GONE);
                                                    ll_credit_error.setVisibility(View.VISIBLE);
                                                    dialog.show();
                                                    Button okBtnGainCredit = (Button) dialog.findViewById(R.id.popup_ok_gain_credit);
                                                    okBtnGainCredit.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // Main is opened with isGain set to true, and the
                                                            // dialog is dismissed right after the start request.
                                                            Intent intent = new Intent(getApplicationContext(),Main.class);
                                                            intent.putExtra("isGain",true);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                } else {
                                                    // Any other known code closes the dialog and shows
                                                    // the stored French text in an alert.
                                                    dialog.cancel();
                                                    AlertDialog errorDialog = new AlertDialog.Builder(CouponDetails.this).create();
                                                    Errors errorsObj = dataManager.errorDao().findByMessage(error.message).get(0);
                                                    errorDialog.setMessage(errorsObj.getFrench());
                                                    errorDialog.setIconId(android.R.drawable.ic_dialog_alert);
                                                    errorDialog.show();
                                                }

                                            }
                                        } catch (IOException e1) {
                                            // An unreadable error body is only logged.
                                            e1.printStackTrace();

                                        }
                                    } catch (Exception e1) {

                                    }
                                }
                            }

                            // Replaces the coupon panel with the voucher panel and fills in the
                            // code, then stores the voucher through couponStore after the views
                            // are updated.
                            public void showVoucher(final Voucher voucher) {
                                progress.setVisibility(View.GONE);
                                LinearLayout ll_use_coupon = (LinearLayout) dialog.findViewById(R.id.ll_coupon);
                                ll_use_coupon.setVisibility(View.GONE);
                                LinearLayout ll_voucher = (LinearLayout) dialog.findViewById(R.id.voucher_view);
                                ll_voucher.setVisibility(View.VISIBLE);
                                // A long press copies the voucher code to the clipboard as plain
                                // text labelled "voucher" and confirms with a long toast;
                                // returning true consumes the press.
                                ll_voucher.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        ClipboardManager clipboard = (ClipboardManager) ll_voucher.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("voucher", voucher.getVoucherCode());
                                        clipboard.setPrimaryClip(clip);
                                        Toast.makeText(ll_voucher.getContext(), ll_voucher.getContext().getText(R.string.coupun_copied), Toast.LENGTH_LONG).show();
                                        return true;
                                    }
                                });
                                // This local view from the dialog shadows the activity's
                                // voucherCode field, which stays hidden.
                                TextView voucherCode = (TextView) dialog.findViewById(R.id.voucher_code);
                                voucherCode.setText(voucher.getVoucherCode());
                                dialog.show();
                                couponStore.saveVoucher(voucher);
                            }
                        });
            }
        });
        // Cancel only dismisses the dialog; a request already sent keeps running until it ends or
        // onDestroy unsubscribes it.
        Button cancelBtn = (Button) dialog.findViewById(R.id.popup_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Toggles the wishlist state in the store and on the button, with an info alert either way.
     */
    @OnClick(R.id.wish_coupon_button)
    public void wishCoupon(View view) {
        if (isWished) {
            couponStore.couponDao().removeFromWishlist(coupon.getGroupCouponId());
            // Only removal posts a MessageEvent with code 3 and the coupon on the default
            // EventBus; adding posts nothing.
            EventBus.getDefault().post(new MessageEvent(3, coupon));
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getResources().getString(R.string.info));
            alertDialog.setMessage(getResources().getString(R.string.fav_go_removed));
            alertDialog.show();
            wishCouponBtn.setText(getResources().getText(R.string.add_to_fave));
            isWished = false;
        } else {
            // Adding uses the group id, the same key that removal uses.
            couponStore.couponDao().add(coupon.getGroupCouponId());
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getResources().getString(R.string.info));
            alertDialog.setMessage(getResources().getString(R.string.fav_go_added));
            alertDialog.show();
            wishCouponBtn.setText(getResources().getText(R.string.remove_from_fave));
            isWished = true;
        }
    }
}
