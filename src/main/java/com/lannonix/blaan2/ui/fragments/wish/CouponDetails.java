/*
 * Shows one coupon passed in the "coupon" argument and lets the user reserve it or exchange it for
 * a voucher. onCreateView fills the text fields and image from the Coupon and hides the activity's
 * share icon. It also makes a coupons-package CouponDetails with the same arguments the activity's
 * currentFragment. useCoupon opens a dialog whose use-now button calls apiService.useVoucher off
 * the main thread. A Voucher result replaces the coupon info with its code and is saved through
 * store. An HTTP error is decoded to an ErrorResponse and matched against the stored Errors.
 * wishCoupon adds the coupon's group id to the wishes.
 */
package com.lannonix.blaan2.ui.fragments.wish;

import static android.content.Context.MODE_PRIVATE;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Coupon;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.model.entity.Voucher;
import com.lannonix.blaan2.service.ApiService;
import com.lannonix.blaan2.ui.activities.Main;
import com.lannonix.blaan2.ui.fragments.ads.AdsList;

import java.io.IOException;
import java.lang.annotation.Annotation;

import app.ui.AlertDialog;
import app.ui.ApiModule;
import app.ui.BaseFragment;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.ErrorResponse;
import retrofit2.HttpException;
import rx.schedulers.Schedulers;
import app.ui.Logger;
import app.ui.MainThreadScheduler;
import rx.Observer;
import retrofit2.Converter;
import rx.Subscription;

import app.ui.ImageLoader;

public class CouponDetails extends BaseFragment {

    @BindView(R.id.couponName)
    TextView couponName;
    @BindView(R.id.couponCredits)
    TextView couponCredits;
    @BindView(R.id.couponStock)
    TextView couponStock;
    @BindView(R.id.couponExpire)
    TextView couponExpire;
    @BindView(R.id.couponDesc)
    TextView couponDesc;
    @BindView(R.id.couponMessage)
    TextView couponMessage;
    @BindView(R.id.wishCouponBtn)
    Button wishCouponBtn;
    @BindView(R.id.couponAddress)
    TextView couponAddress;
    @BindView(R.id.couponCat)
    TextView couponCat;
    @BindView(R.id.couponTell)
    TextView couponTell;
    @BindView(R.id.voucherCode)
    TextView voucherCode;
    @BindView(R.id.couponImage)
    ImageView imageView;
    @BindView(R.id.useCouponBtn)
    Button useCouponBtn;
    @BindView(R.id.couponType)
    TextView couponType;
    @BindView(R.id.redAmmount)
    TextView redAmmount;

    /**
     * Created at the end of onCreateView, after the views exist; the use-now button in useCoupon's
     * dialog calls useVoucher on it.
     */
    ApiService apiService;
    /**
     * Created only when the arguments are non-empty; wishCoupon and showVoucher both call it.
     */
    DataManager store;
    /**
     * Holds the latest useVoucher subscription; each use-now click overwrites it.
     */
    Subscription subscription = null;
    /**
     * Set from the "coupon" argument; useCoupon and wishCoupon both read its group id, so the
     * screen expects a coupon to be present.
     */
    Coupon coupon=null;
    SharedPreferences prefs;
    Boolean active =true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefs = getActivity().getSharedPreferences(getString(R.string.pref_file), MODE_PRIVATE);
        DeviceUtils.setLocale(getContext(),prefs.getString("lang", "FR"));
        View rootView = inflater.inflate(R.layout.card_large_coupon, container, false);
        ButterKnife.bind(this, rootView);
        // getArguments() must be non-null here. An empty Bundle skips all coupon setup and leaves
        // store and coupon unset.
        if (!getArguments().isEmpty()) {
            Coupon c = getArguments().getParcelable("coupon");
            Main main = ((Main) getActivity());
            // Main keeps a fresh fragment of the coupons package's CouponDetails class, not this
            // one, holding the same argument Bundle.
            main.currentFragment = new com.lannonix.blaan2.ui.fragments.coupons.CouponDetails();
            main.currentFragment.setArguments(this.getArguments());
            // Both start hidden. The use button is shown again below only when a coupon is
            // present, while voucherCode stays hidden on this card.
            useCouponBtn.setVisibility(View.GONE);
            voucherCode.setVisibility(View.GONE);
            store = new DataManager();
            // share belongs to the activity's layout, not rootView, so it is looked up through
            // getActivity().
            ImageView share = ((ImageView) getActivity().findViewById(R.id.share));
            share.setVisibility(View.GONE);

            if (c != null) {
                coupon=c;
                if (coupon != null ) {
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    couponName.setText(coupon.getCouponName());
                    // String.valueOf here and the "" concatenation below both hand setText a
                    // String, not a number, so the setText(int) resource-id overload is never
                    // picked.
                    couponCredits.setText(String.valueOf(coupon.getCreditsNeeded()));
                    couponDesc.setText(coupon.getDescription());
                    couponMessage.setText(coupon.getMessage());
                    couponStock.setText(coupon.getStock()+"");
                    couponExpire.setText(coupon.getCouponEndDate());
                    couponAddress.setText(coupon.getAddress());
                    couponCat.setText(coupon.getCategory());
                    couponTell.setText(coupon.getTel());
                    // The image URL joins a fixed base with the coupon's picture path, the same
                    // way useCoupon's dialog builds it.
                    ImageLoader.with(imageView.getContext())
                            .loadUrl("https://media.example/BE/" + coupon.getPathPicture())
                            .placeholder(R.drawable.placeholder)
                            .into(imageView);
                    // Reached only with a coupon, so the use button is visible exactly when there
                    // is a coupon to use.
                    useCouponBtn.setVisibility(View.VISIBLE);
                    couponType.setText(coupon.getCouponType());
                    redAmmount.setText(coupon.getReduction());
                }
            }
        }
        // Runs whatever the arguments held, so the reserve label is set even on an empty card.
        wishCouponBtn.setText(getResources().getText(R.string.full_reserve));
        apiService = new ApiModule().getComponent().getApiService();
        return rootView;
    }

    @OnClick(R.id.useCouponBtn)
    public void useCoupon(View view) {
        // With no connection the click does nothing: no dialog and no message.
        if(!DeviceUtils.isNetworkConnected(getContext())) return;
        final Dialog dialog = new Dialog(getContext());
        // requestFeature has to come before setContentView on the next lines, or the window
        // rejects the feature.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.card_coupon_alert,null);
        dialog.setContentView(dialogView);
        ImageView img = (ImageView)dialog.findViewById(R.id.alertCouponImage);
        ImageLoader.with(dialog.getContext()).loadUrl("https://media.example/BE/"+coupon.getPathPicture()).into(img);
        dialog.show();
        // The dialog opens on coupon_info. The callbacks below switch between loading,
        // coupon_voucher and coupon_cmd, all looked up in this same dialog.
        final Button useNow = (Button)dialog.findViewById(R.id.useNowBtn);
        useNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loading replaces coupon_info while the request runs, and each outcome below
                // hides it again.
                final LinearLayout loading =(LinearLayout) dialog.findViewById(R.id.loading);
                loading.setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.coupon_info).setVisibility(View.GONE);
                // The call runs on the io scheduler and its callbacks on the main thread, so they
                // can change the dialog's views directly. The Observer is raw, so results arrive
                // as Object.
                subscription = apiService.useVoucher(coupon.getGroupCouponId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new Observer() {
                            @Override
                            public void onNext(Object result) {
                                // Each emitted item is cast to Voucher; onCompleted then hides
                                // loading again, which changes nothing after showVoucher.
                                showVoucher((Voucher) result);
                            }

                            @Override
                            public void onCompleted() {
                                loading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Throwable error) {
                                loading.setVisibility(View.GONE);
                                // The coupon info comes back, so a failure without its own message
                                // leaves the dialog usable. Only HTTP errors get a message.
                                dialog.findViewById(R.id.coupon_info).setVisibility(View.VISIBLE);
                                // Non-HTTP failures end here with coupon_info already restored.
                                if (error instanceof HttpException) {
                                    try {
                                        HttpException httpException = (HttpException) error;
                                        httpException.response();
                                        // The error body is decoded with the converter that
                                        // ApiModule.retrofit chooses for ErrorResponse, the same
                                        // Retrofit mechanism used for normal responses.
                                        Converter converter = ApiModule.retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                                        try {
                                            ErrorResponse errorResponse = (ErrorResponse) converter.convert(httpException.response().errorBody());
                                            DataManager dataManager = new DataManager();
                                            // Only a message found in the stored Errors gets a
                                            // reaction; an unknown one leaves the dialog open on
                                            // coupon_info.
                                            if( dataManager.getErrors().findByMessage(errorResponse.message).size()>0){
                                                // error "7" offers to open the ads list
                                                if(errorResponse.message.equalsIgnoreCase("7")){
                                                    // coupon_info was made visible at the top of
                                                    // onError, so it is hidden again here to leave only
                                                    // the coupon_cmd choice.
                                                    LinearLayout info =(LinearLayout) dialog.findViewById(R.id.coupon_info);
                                                    info.setVisibility(View.GONE);
                                                    LinearLayout command =(LinearLayout) dialog.findViewById(R.id.coupon_cmd);
                                                    command.setVisibility(View.VISIBLE);
                                                    dialog.show();
                                                    Button yes = (Button)dialog.findViewById(R.id.cmdYes);
                                                    yes.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The dialog closes before the transaction so it
                                                            // does not cover the ads list. The back stack entry
                                                            // lets Back return here.
                                                            dialog.dismiss();
                                                            AdsList adsList=new AdsList();
                                                            getActivity().getSupportFragmentManager().beginTransaction()
                                                                    .replace(R.id.container, adsList , adsList.getClass().getName())
                                                                    .addToBackStack(adsList.getClass().getName())
                                                                    .commit();

                                                        }
                                                    });
                                                }else {
                                                    // cancel closes the coupon dialog before a separate
                                                    // alert shows the French text of the first matching
                                                    // Errors entry; later matches are ignored.
                                                    dialog.cancel();
                                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                                                    alertDialog.setMessage(((Errors) dataManager.getErrors().findByMessage(errorResponse.message).get(0)).getFrench());
                                                    alertDialog.setIconId(android.R.drawable.ic_dialog_alert);
                                                    alertDialog.show();
                                                }
                                            }
                                        } catch (IOException e) {
                                            // A body that cannot be decoded is only logged; the
                                            // user is left on coupon_info.
                                            Logger.log("Error:" + e.getMessage());
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }

                            // Called from onNext for each voucher. It hides the spinner and writes
                            // the code into the dialog's own voucherCode view, not the fragment
                            // field of the same name, then saves the voucher through store.
                            public void showVoucher(Voucher voucher) {
                                loading.setVisibility(View.GONE);
                                dialog.findViewById(R.id.coupon_info).setVisibility(View.GONE);
                                dialog.findViewById(R.id.coupon_voucher).setVisibility(View.VISIBLE);
                                TextView voucherCode =(TextView)dialog.findViewById(R.id.voucherCode);
                                voucherCode.setText(voucher.getVoucherCode());
                                dialog.show();
                                store.saveVoucher(voucher);
                            }

                        });
            }
        });
        final Button cancel = (Button)dialog.findViewById(R.id.cancelBtn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.wishCouponBtn)
    public void wishCoupon(View view) {
        // Only the group id goes to the wishes store. What add does with a repeated id is up to
        // that store, and the confirmation alert shows either way.
        store.getWishes().add(coupon.getGroupCouponId());
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getContext().getResources().getString(R.string.coupon_reserved_title));
        alertDialog.setMessage(getContext().getResources().getString(R.string.coupon_reserved_msg));
        alertDialog.show();
    }
}
