/*
 * Shows Coupon entities in a RecyclerView, one coupon_item row each. The adapter keeps the
 * caller's list, so getItemCount, indexOf and binding all read whatever that list holds now.
 * replaceCoupons swaps the reference but does not refresh the view, so changes appear only once
 * the adapter is notified.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Coupon;

import java.util.List;

/**
 * Coupon rows (name, category and city, points needed). The list is held by reference; a tap
 * calls the listener's onItemClick with the row's coupon.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {

    private List<Coupon> coupons;
    private final LayoutInflater inflater;
    private final CampaignActionListener listener;

    public CouponAdapter(Context context, List<Coupon> coupons, boolean wishList, CampaignActionListener listener) {
        this.coupons = coupons;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void replaceCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    /** Position of the coupon of the same group, or -1. */
    public int indexOf(Coupon coupon) {
        for (int i = 0; i < coupons.size(); i++) {
            // Matching is by group coupon id, not by identity, so a different Coupon object with
            // the same group id is found; the first match wins.
            if (coupons.get(i).getGroupCouponId() == coupon.getGroupCouponId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(inflater.inflate(R.layout.coupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        final Coupon coupon = coupons.get(position);
        holder.name.setText(coupon.getCouponName());
        // Example: category "Food" with French city "Rabat" shows "Food - Rabat"; a null part
        // prints as "null".
        holder.place.setText(coupon.getCategory() + " - " + coupon.getCityFr());
        // valueOf is needed because setText with an int takes it as a string resource id.
        holder.credits.setText(String.valueOf(coupon.getCreditsNeeded()));
        // A fresh listener on each bind makes a recycled row report its current coupon, captured
        // in the final local.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(coupon);
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Looks up the three text views once per inflated row, so each bind skips findViewById.
     */
    static class CouponHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView place;
        final TextView credits;

        CouponHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.coupon_item_name);
            place = (TextView) itemView.findViewById(R.id.coupon_item_place);
            credits = (TextView) itemView.findViewById(R.id.coupon_item_credits);
        }
    }
}
