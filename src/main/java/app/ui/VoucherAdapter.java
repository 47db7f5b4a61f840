/*
 * Binds a list of vouchers to rows. For each row it shows the coupon group, whether the voucher is
 * used (status code "2") or available, and a tap that hands the row's voucher to the listener. The
 * list is kept by reference, so a change to it shows only after the adapter is notified.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannonix.blaan2.R;

import java.util.List;

/**
 * Voucher rows: the coupon group it was taken from and whether it was used (status code "2").
 * A tap calls the listener's onAction with the row's voucher.
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherHolder> {

    private final List<Voucher> vouchers;
    private final Context context;
    private final CampaignActionListener listener;

    public VoucherAdapter(Context context, List<Voucher> vouchers, CampaignActionListener listener) {
        this.context = context;
        this.vouchers = vouchers;
        this.listener = listener;
    }

    @Override
    public VoucherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout parameters, and false leaves attaching the row to
        // RecyclerView.
        return new VoucherHolder(LayoutInflater.from(context).inflate(R.layout.voucher_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VoucherHolder holder, int position) {
        final Voucher voucher = vouchers.get(position);
        holder.code.setText(context.getString(R.string.voucher_coupon, voucher.getId()));
        // A voucher with no status counts as available. A code of "2" means used, and any other
        // code means available.
        boolean used = voucher.getStatus() != null && "2".equalsIgnoreCase(voucher.getStatus().getCode());
        holder.status.setText(used ? R.string.voucher_used : R.string.voucher_available);
        // Each bind replaces the click listener, so a recycled row always reports the voucher now
        // shown in it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction(voucher);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    static class VoucherHolder extends RecyclerView.ViewHolder {
        final TextView code;
        final TextView status;

        VoucherHolder(View itemView) {
            super(itemView);
            // The two lookups run once per holder, not on every bind.
            code = (TextView) itemView.findViewById(R.id.voucher_item_code);
            status = (TextView) itemView.findViewById(R.id.voucher_item_status);
        }
    }
}
