/*
 * Binds ServiceRequest leads to lead_item rows of a RecyclerView. Because the list is shared with
 * the caller, addItem and outside edits change the same list, and getItemCount and binding read
 * its current size and entries.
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
 * Rows of the invited friends (leads): phone number, status label and points. The list is held
 * by reference, so the caller's changes show after a notify.
 */
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.LeadHolder> {

    private final List<ServiceRequest> leads;
    private final LayoutInflater inflater;

    public ItemListAdapter(List<ServiceRequest> leads, Context context) {
        this.leads = leads;
        this.inflater = LayoutInflater.from(context);
    }

    public void addItem(ServiceRequest lead) {
        leads.add(lead);
        // The index is taken after the add: with 3 leads, the new one sits at 2 and only that row
        // is inserted.
        notifyItemInserted(leads.size() - 1);
    }

    @Override
    public LeadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeadHolder(inflater.inflate(R.layout.lead_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LeadHolder holder, int position) {
        ServiceRequest lead = leads.get(position);
        holder.phone.setText(lead.getPhoneNumber());
        // A lead without a status shows an empty label instead of failing on the null.
        holder.status.setText(lead.getStatus() != null ? lead.getStatus().label : "");
        // valueOf is needed because setText with an int would be taken as a string resource id.
        holder.points.setText(String.valueOf(lead.getPoint()));
    }

    @Override
    public int getItemCount() {
        return leads.size();
    }

    static class LeadHolder extends RecyclerView.ViewHolder {
        final TextView phone;
        final TextView status;
        final TextView points;

        LeadHolder(View itemView) {
            super(itemView);
            phone = (TextView) itemView.findViewById(R.id.lead_phone);
            status = (TextView) itemView.findViewById(R.id.lead_status);
            points = (TextView) itemView.findViewById(R.id.lead_points);
        }
    }
}
