/*
 * Lists the coupons held in the DataManager wishes. A tapped row opens the coupon-details
 * activity, and a type-3 MessageEvent on the EventBus removes a row. onCreateView binds the views,
 * then builds a CouponAdapter or shows emptyResult, then registers with the default EventBus.
 * onDestroyView unregisters, so events arrive only while the view exists. removeCoupon edits the
 * adapter's own list in place and notifies the RecyclerView.
 */
package com.lannonix.blaan2.ui.fragments.wish;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Coupon;

import java.util.List;

import app.ui.Analytics;
import app.ui.BaseFragment;
import app.ui.CampaignActionListener;
import app.ui.CouponAdapter;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import org.greenrobot.eventbus.EventBus;
import app.ui.MessageEvent;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class WishList extends BaseFragment{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.prog)
    ProgressBar prog;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.emptyResult)
    LinearLayout emptyResult;
    SharedPreferences prefs;

    private DataManager store;
    CouponAdapter adapter;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register at the end of onCreateView; without it the bus would keep
        // delivering to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefs = getActivity().getSharedPreferences(getString(R.string.pref_file), MODE_PRIVATE);
        DeviceUtils.setLocale(getContext(),prefs.getString("lang", "FR"));
        View rootView = inflater.inflate(R.layout.layout_wishlist, container, false);
        ButterKnife.bind(this, rootView);
        // Hidden at once, since the wishes are read synchronously just below.
        prog.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        store=new DataManager();
        List<Coupon> coupons = store.getWishes().getWishList();
        // A null or empty list shows emptyResult and leaves adapter null; removeCoupon then has
        // no row to remove.
        if(coupons !=null && coupons.size()>0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyResult.setVisibility(View.GONE);
            adapter = new CouponAdapter(getContext(), coupons, true, new CampaignActionListener() {
                @Override
                public void onItemClick(Object item) {
                    // The tapped item arrives as Object and is treated as a Coupon.
                    Coupon coupon = (Coupon) item;
                    Bundle bundle = new Bundle();
                    // Passed as a Parcelable under "coupon", the key this package's CouponDetails
                    // fragment also reads.
                    bundle.putParcelable("coupon", coupon);
                    Intent intent = new Intent(getActivity(), com.lannonix.blaan2.ui.activities.CouponDetails.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            mRecyclerView.setAdapter(adapter);
        }else{
            mRecyclerView.setVisibility(View.GONE);
            emptyResult.setVisibility(View.VISIBLE);
        }
        // Registering last means onMessageEvent never runs before the views and adapter are set
        // up. EventBus needs a @Subscribe method on the class, which onMessageEvent supplies.
        EventBus.getDefault().register(this);
        Analytics.track();
        return rootView;
    }
    /**
     * ThreadMode.MAIN delivers on the main thread, so removeCoupon can change the adapter
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getType()){
            // a coupon was removed from the wish list
            case 3:
                removeCoupon((Coupon) messageEvent.getData());
                break;
            default:
                break;
        }
    }
    public void removeCoupon(Coupon coupon){
        // indexOf finds the row; a null adapter from an empty list yields -1, and nothing changes.
        int position = adapter == null ? -1 : adapter.indexOf(coupon);
        if (position != -1) {
            List<Coupon> coupons = adapter.getCoupons();
            Coupon c =coupons.get(position);
            // Removal also requires the stored row's group id to equal the event coupon's,
            // compared with ==.
            if(c.getGroupCouponId()==coupon.getGroupCouponId()) {
                coupons.remove(position);
                adapter.notifyItemRemoved(position);
                // Rows from the removed position onward are rebound, with the new list size as the
                // count. For example, removing position 1 from 4 rows calls notifyItemRemoved(1)
                // and then notifyItemRangeChanged(1, 3).
                adapter.notifyItemRangeChanged(position, coupons.size());
            }
        }
    }
}
