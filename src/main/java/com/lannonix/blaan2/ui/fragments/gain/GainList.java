/*
 * Shows vouchers in a pull-to-refresh list, or an empty-state layout when there are none. The
 * first load starts in onViewCreated and each swipe calls reload, both through loadVouchers, which
 * fetches on an IO thread and handles the result on the main thread. Each result is sorted and
 * wrapped in a new VoucherAdapter, and a tap on a voucher opens CouponDetails for the first stored
 * coupon of its group. Pending requests are held in a CompositeSubscription that onDestroyView
 * ends, so a result arriving after the view is gone is dropped.
 */
package com.lannonix.blaan2.ui.fragments.gain;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Coupon;
import com.lannonix.blaan2.model.entity.Errors;
import com.lannonix.blaan2.service.ApiService;
import com.lannonix.blaan2.ui.activities.CouponDetails;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ui.Analytics;
import app.ui.ApiModule;
import app.ui.BaseFragment;
import app.ui.BlaanApplication;
import app.ui.CampaignActionListener;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.ErrorResponse;
import app.ui.Voucher;
import app.ui.VoucherAdapter;
import app.ui.VoucherList;

import rx.Observer;
import retrofit2.Converter;
import retrofit2.HttpException;
import rx.Subscription;
import app.ui.MainThreadScheduler;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import app.ui.Logger;
import app.ui.AlertDialog;

public class GainList extends BaseFragment {
    @BindView(R.id.rv_coupons_available)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.emptyresult)
    LinearLayout emptyresult;
    /**
     * A new group is made in each onCreateView because an unsubscribed CompositeSubscription at
     * once unsubscribes anything later added to it.
     */
    CompositeSubscription subscriptions;
    SharedPreferences preferences;
    private ApiService apiService;
    Subscription loader = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        apiService = new BlaanApplication().getComponent().getApiService();
        subscriptions = new CompositeSubscription();
        preferences = getActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        DeviceUtils.setLocale(getContext(), preferences.getString("lang", "FR"));
        View view = inflater.inflate(R.layout.fragment_gain_list, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // reload the vouchers
                reload();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Ends a load still pending; onCreateView makes a new group when the view comes back.
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    /**
     * hideRefresh runs right after the request starts, not when it ends, so the swipe spinner
     * stops at once; offline, the load is skipped and the spinner still stops.
     */
    void reload() {
        loadVouchers();
        hideRefresh();
    }

    void hideRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, once onCreateView has bound the views the callbacks use.
        loadVouchers();
        DeviceUtils.recordEvent(getContext(), getString(R.string.MY_VOUCHERS), "");
        Analytics.trackScreen();
    }

    private void loadVouchers() {
        preferences = getActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // Offline, nothing is fetched and the current views are left as they are.
        if (!DeviceUtils.isNetworkConnected(getContext())) {
            return;
        }

         // Added to the group so onDestroyView can cancel it.
         subscriptions.add(apiService.getVouchers()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Observer<VoucherList>() {
                    // All view updates happen in onNext; completion needs no work.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            Logger.error("An error has been occured <%s>", e.getMessage());
                            // The list is made visible again even though no new data arrived.
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // Only HTTP errors lead to an alert; other errors are logged above and
                            // nothing else is shown.
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                ErrorResponse errorResponse = null;
                                httpException.response();
                                // parses the server's error body
                                Converter errorConverter = ApiModule.retrofit
                                        .responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                                try {

                                    errorResponse = (ErrorResponse) errorConverter.convert(httpException.response().errorBody());
                                    DataManager dataManager = new DataManager();
                                    AlertDialog alert = new AlertDialog.Builder(getContext()).create();
                                    // When the message has no entry in the map, get(0) throws; the
                                    // outer catch takes it and no alert is shown.
                                    alert.setMessage(((Errors) dataManager.getErrorMap().findByMessage(errorResponse.message).get(0)).getFrench());
                                    alert.setIconId(android.R.drawable.ic_dialog_alert);
                                    alert.show();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } catch (Exception er) {
                        }
                    }

                    @Override
                    public void onNext(VoucherList vouchers) {
                        // Vouchers whose status code is "2" (ignoring case) sort after the others;
                        // two of the same kind compare equal, so the sort keeps their order.
                        if (vouchers != null) Collections.sort(vouchers, new Comparator<Voucher>() {
                            @Override
                            public int compare(final Voucher o1, final Voucher o2) {
                                return compareVouchers(o1, o2);
                            }

                            public int compareVouchers(final Voucher object1, final Voucher object2) {
                                // Boolean.compare orders false before true: codes 2, 1, 3 become
                                // 1, 3, 2.
                                return Boolean.compare(object1.getStatus().getCode().equalsIgnoreCase("2"),
                                        object2.getStatus().getCode().equalsIgnoreCase("2"));
                            }
                        });
                        // A null or empty result shows the empty-state layout and hides both the
                        // list and the refresh layout.
                        if (vouchers != null && vouchers.size() > 0) {
                            emptyresult.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            // A new adapter is built for every load, so a refresh replaces the
                            // whole list.
                            mRecyclerView.setAdapter(new VoucherAdapter(getContext(), vouchers, new CampaignActionListener() {
                                @Override
                                public void onAction(Object item) {
                                    Voucher voucher = (Voucher) item;
                                    // The voucher id serves as the coupon group id in the local
                                    // coupon store; only the first coupon of that group is opened.
                                    List<Coupon> coupons = new DataManager().getCouponStore().findByGroupId(Integer.valueOf(voucher.getId()));
                                    Coupon coupon = null;
                                    if (coupons != null && coupons.size() > 0) {
                                        coupon = coupons.get(0);
                                    }

                                    // With no coupon found, the tap does nothing.
                                    if (coupon != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("coupon", coupon);
                                        Intent intent = new Intent(getActivity(), CouponDetails.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            }));
                        } else {
                            emptyresult.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                        }
                        // This progress bar is the activity's, found by id rather than bound here,
                        // and it is hidden only after a successful load.
                        getActivity().findViewById(R.id.mProgress).setVisibility(View.GONE);
                    }
                }));
    }
}
