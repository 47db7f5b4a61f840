/*
 * Shows one coupon passed in the fragment arguments and lets the user redeem it for a voucher code
 * or add it to a wishlist. onCreateView applies the saved language and inflates the layout, whose
 * views ButterKnife injects; onViewCreated fills them from the parcelled coupon and records a view
 * event. The redeem button opens a popup whose OK button calls the API with the coupon's group id
 * on an IO thread and handles the result on the main thread. A returned voucher is shown, made
 * copyable by long press and saved, while an HTTP error body is decoded and mapped to an alert or
 * to an offer to open the ads list. The coupon and voucherManager fields are set only in
 * onViewCreated, and only when the arguments are non-empty, and both click handlers read them.
 */
package com.lannonix.blaan2.ui.fragments.coupons;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lannonix.blaan2.ui.activities.Main;
import com.lannonix.blaan2.ui.fragments.ads.AdsList;

import java.io.IOException;
import java.lang.annotation.Annotation;

import rx.Observer;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import rx.Subscription;
import app.ui.MainThreadScheduler;
import rx.schedulers.Schedulers;
import app.ui.ImageLoader;
import app.ui.BaseFragment;
import app.ui.ErrorResponse;
import app.ui.AlertDialog;
import app.ui.DeviceUtils;
import app.ui.DataManager;
import app.ui.ApiModule;
import app.MainApplication;

public class CouponDetails extends BaseFragment {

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
    @BindView(R.id.voucher)
    TextView voucherCode;
    @BindView(R.id.image_coupon)
    ImageView imageView;
    @BindView(R.id.use_coupon)
    Button useCouponBtn;
    @BindView(R.id.wish_coupon)
    Button wishCouponBtn;
    @BindView(R.id.coupon_type)
    TextView couponType;
    @BindView(R.id.red_amount)
    TextView redAmmount;
    /**
     * Latest redeem request subscription, replaced on every OK tap in the popup.
     */
    Subscription subscription = null;

    /**
     * Coupon on screen, copied from the arguments in onViewCreated; it stays null until then and
     * is read by both click handlers.
     */
    Coupon coupon = null;

    /**
     * App preferences opened in onCreateView; their "lang" entry picks the locale, with "FR" used
     * when the entry is absent.
     */
    SharedPreferences preferences;

    /**
     * Created in onViewCreated only for non-empty arguments; wishCoupon adds to its wishlist and a
     * successful redeem saves the voucher through it.
     */
    DataManager voucherManager;

    /**
     * Resolved at the end of onViewCreated from the application component; useCoupon sends its
     * request through it.
     */
    ApiService apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = getActivity().getSharedPreferences(getString(R.string.sharedpref), Context.MODE_PRIVATE);

        // The stored language is applied before inflation, so the views are built after the locale
        // change.
        DeviceUtils.setLocale(getContext(), preferences.getString("lang", "FR"));
        View view = inflater.inflate(R.layout.activity_coupon_details, container, false);
        // Fills the @BindView fields and click handlers through the generated binding class; the
        // fields are null before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must not be null here; an empty bundle skips all setup and leaves coupon
        // and voucherManager null.
        if (!getArguments().isEmpty()) {
            Coupon coupon = getArguments().getParcelable("coupon");
            //iniT all th data
            Main activity = ((Main)getActivity());
            // Registers a new, unattached CouponDetails with the same arguments as the activity's
            // current fragment, not this instance.
            activity.currentFragment = new CouponDetails();
            activity.currentFragment.setArguments(getArguments());

            // The redeem button starts hidden and is shown again only once a coupon is found; the
            // voucher code view stays hidden on this screen.
            useCouponBtn.setVisibility(View.GONE);
            voucherCode.setVisibility(View.GONE);

            voucherManager = new DataManager();

            // Hides the activity's filter icon; nothing in this class shows it again.
            ImageView imageViewFilter = (ImageView) getActivity().findViewById(R.id.filter);
            imageViewFilter.setVisibility(View.GONE);

            if (coupon != null) {
                this.coupon = coupon;
                if (this.coupon != null) {
                    Point size = new Point();
                    getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                    couponName.setText(this.coupon.getCouponName());
                    // Numbers are turned into text first, because TextView.setText with an int
                    // argument looks up a string resource instead.
                    couponCredits.setText(String.valueOf(this.coupon.getCreditsNeeded()));
                    couponDesc.setText(this.coupon.getDescription());
                    couponMessage.setText(this.coupon.getMessage());
                    couponStock.setText(this.coupon.getStock() + "");
                    couponExpire.setText(this.coupon.getCouponEndDate());
                    couponAddress.setText(this.coupon.getAddress());
                    couponCat.setText(this.coupon.getCategory());
                    couponTell.setText(this.coupon.getTel());
                    // The coupon's picture path is appended to a fixed base URL; the default
                    // avatar shows until the image loads.
                    ImageLoader.with(imageView.getContext())
                            .loadUrl("https://shop.example/BE/" + this.coupon.getPathPicture())
                            .placeholder(R.drawable.em_default_avatar)
                            .into(imageView);

                    useCouponBtn.setVisibility(View.VISIBLE);
                    couponType.setText(this.coupon.getCouponType());
                    redAmmount.setText(this.coupon.getReduction());

                }
                // Analytics event keyed by the coupon's group id; it fires only when the arguments
                // held a coupon.
                DeviceUtils.recordEvent(getContext(), getString(R.string.event_view_coupon), String.valueOf(coupon.getGroupCouponId()));
            }

        }

        // Runs even when the arguments were empty, so apiService is set after every onViewCreated.
        apiService = new MainApplication().getComponent().getApiService();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.use_coupon)
    public void useCoupon(View view){
        // Without a network the tap does nothing: no popup and no message.
        if(!DeviceUtils.isNetworkConnected(getContext())){
            return;
        }
        // A new popup is built on each tap; the OK, cancel and check listeners below all capture
        // this same dialog.
        final Dialog dialog = new Dialog(getContext());
        // requestFeature has to run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.show_voucher_popup, null);
        dialog.setContentView(dialogView);
        ImageView dialogCouponImg = (ImageView) dialog.findViewById(R.id.dialog_coupon_img);

        ImageLoader.with(dialog.getContext())
                .loadUrl("https://shop.example/BE/" + coupon.getPathPicture())
                .into(dialogCouponImg);
        dialog.show();
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the request runs, the progress bar replaces the OK/cancel layout, so OK
                // cannot be tapped again until onError brings that layout back.
                final LinearLayout progress = (LinearLayout) dialog.findViewById(R.id.progress);

                progress.setVisibility(View.VISIBLE);

                LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.dialogLayout);
                dialogLayout.setVisibility(View.GONE);
                // The call runs on an IO thread and its callbacks on the main thread, so they may
                // touch the popup's views. Example: OK for a coupon with group id 42 sends
                // useVoucher(42), and a voucher result reaches onNext and then showVoucher.
                subscription = apiService.useVoucher(coupon.getGroupCouponId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new Observer() {
                            @Override
                            public void onCompleted() {
                                // Only hides the progress bar; whatever layout showVoucher made
                                // visible stays as it is.
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Throwable e) {
                                progress.setVisibility(View.GONE);
                                // The dialog buttons come back, so a failure without its own
                                // message leaves the popup usable. Only HTTP errors have their
                                // body parsed.
                                dialog.findViewById(R.id.dialogLayout).setVisibility(View.VISIBLE);
                                if(e instanceof HttpException) {
                                    try {
                                        HttpException httpException = (HttpException) e;
                                        httpException.response();
                                        // Decodes the error body into ErrorResponse with the
                                        // shared Retrofit instance's converter; the empty
                                        // annotation array asks for no annotation-specific
                                        // conversion.
                                        Converter<ResponseBody, ErrorResponse> converter = ApiModule.retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);

                                        try {
                                            ErrorResponse error = converter.convert(httpException.response().errorBody());

                                            DataManager voucherManager = new DataManager();

                                            // Only messages found in the local error table are
                                            // handled; any other message leaves the popup with its
                                            // OK and cancel buttons back.
                                            if (voucherManager.getJsonParser().findByMessage(error.message).size() > 0) {
                                                // Error code 7: offer to open the ads list instead
                                                if (error.message.equalsIgnoreCase("7")) {
                                                    // Swaps the just-restored OK/cancel layout for the
                                                    // check layout inside the popup, which is still
                                                    // open.
                                                    LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.dialogLayout);
                                                    dialogLayout.setVisibility(View.GONE);

                                                    dialogLayout = (LinearLayout) dialog.findViewById(R.id.checkLayout);
                                                    dialogLayout.setVisibility(View.VISIBLE);

                                                    dialog.show();

                                                    Button checkBtn = (Button) dialog.findViewById(R.id.check_btn);
                                                    checkBtn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // The popup is dismissed first, then the ads list
                                                            // replaces the main content and joins the back
                                                            // stack, so Back returns here.
                                                            dialog.dismiss();
                                                            AdsList adsList = new AdsList();
                                                            getActivity().getSupportFragmentManager()
                                                                    .beginTransaction()
                                                                    .replace(R.id.fragment_id, adsList, adsList.getClass().getName())
                                                                    .addToBackStack(adsList.getClass().getName()).commit();
                                                        }
                                                    });
                                                } else {
                                                    // cancel() closes the popup before the alert opens;
                                                    // the first matching error entry supplies the French
                                                    // text, whatever language is stored.
                                                    dialog.cancel();
                                                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                                                    alertDialog.setMessage(((Errors) voucherManager.getJsonParser().findByMessage(error.message).get(0)).getFrench());
                                                    alertDialog.setIconId(android.R.drawable.ic_dialog_alert);
                                                    alertDialog.show();
                                                }
                                            }
                                        } catch (IOException e1) {
                                            // A failure while reading the body is only logged; the
                                            // popup keeps its restored buttons.
                                            e1.printStackTrace();
                                        }
                                    } catch (Exception ex) {

                                    }
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                // Each emitted item is cast to Voucher before being shown.
                                showVoucher((Voucher) o);
                            }


                            public void showVoucher(final Voucher voucher) {
                                // Replaces the button row with the code layout and fills in the
                                // voucher code.
                                progress.setVisibility(View.GONE);

                                LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.dialogLayout);
                                dialogLayout.setVisibility(View.GONE);

                                final LinearLayout codeLayout = (LinearLayout) dialog.findViewById(R.id.codeLayout);
                                codeLayout.setVisibility(View.VISIBLE);

                                // A long press copies the code to the clipboard under the label
                                // "voucher" and shows a toast; returning true consumes the press.
                                codeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        ClipboardManager clipboard;

                                        clipboard = (ClipboardManager)codeLayout.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip;
                                        clip = ClipData.newPlainText("voucher",voucher.getVoucherCode());
                                        clipboard.setPrimaryClip(clip);

                                        Toast.makeText(codeLayout.getContext(),codeLayout.getContext().getText(R.string.copy_code_text),Toast.LENGTH_LONG).show();
                                        return true;
                                    }
                                });
                                TextView codeView = (TextView) dialog.findViewById(R.id.voucher);
                                codeView.setText(voucher.getVoucherCode());
                                dialog.show();

                                // Saved through the fragment's voucherManager, set in
                                // onViewCreated, after the code is on screen.
                                voucherManager.saveVoucher(voucher);

                            }
                        });
            }
        });

        // Cancel only closes the popup; a request already sent keeps running.
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.wish_coupon)
    public void wishCoupon(View view){
        // Needs onViewCreated to have set voucherManager and coupon; it adds the coupon's group
        // id, then shows a confirmation alert.
        voucherManager.getWishlist().add(coupon.getGroupCouponId());
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getContext().getResources().getString(R.string.alert));
        alertDialog.setMessage(getContext().getResources().getString(R.string.whish_list));
        alertDialog.show();
    }
}
