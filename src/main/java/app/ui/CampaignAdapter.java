/*
 * Shows campaigns in a RecyclerView, one row each with name, points and a type icon. The adapter
 * keeps the list it is given and edits it in place: removeCampaign, sortByLastDisplay and row
 * clicks all change that same list, so callers holding it see the edits. Each bind checks the
 * campaign against the database and hides rows with no stored match. A click re-reads the
 * campaign, drops its row when one display is left, calls the listener, then refills the list from
 * the database.
 */
package app.ui;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CampaignAdapter extends RecyclerView.Adapter {

    /**
     * Overwritten by every holder constructed, with its item view's context; bind reads it for
     * drawable resources.
     */
    private Context context = null;
    /**
     * Held by reference, not copied; null makes getItemCount report 0 and bindViewHolder return
     * early, but the id lookup, removal and sorting expect it non-null.
     */
    private List<Campaign> campaigns = null;
    private LayoutInflater inflater;
    private final CampaignActionListener listener;
    /**
     * Passed to each holder as its readOnly flag; true makes row clicks do nothing.
     */
    Boolean showPoints;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((CampaignViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCampaignViewHolder(viewGroup, viewType);
    }

    public CampaignAdapter(Context context, List<Campaign> campaigns,Boolean showPoints , CampaignActionListener listener) {
        new DataManager();
        this.context = context;

        this.listener = listener;
        this.showPoints = showPoints;

        inflater = LayoutInflater.from(context);

        this.campaigns = campaigns;
    }


    public List<Campaign> getCampaigns() {
        return campaigns;
    }

   /**
    * Linear search by campaign id that returns the first matching index or -1; for example ids [7,
    * 3, 9] and id 3 give 1.
    */
   public int indexOfCampaign(Campaign campaign) {

        for(int x= 0 ; x < campaigns.size();x++){
            if(campaigns.get(x).getCampaignId() ==campaign.getCampaignId())
                return x;
        }

    return -1;
   }

    /**
     * Swaps the reference without notifying, so the RecyclerView shows the new list only after the
     * caller triggers a notify.
     */
    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = campaigns;

    }

    @SuppressWarnings("unchecked")
    public CampaignViewHolder createCampaignViewHolder(ViewGroup viewGroup, int viewType) {
        return new CampaignViewHolder(inflater.inflate(R.layout.campaign_item, viewGroup, false));
    }

    /**
     * A row is bound only when the database query for its id returns a row; a null or empty result
     * hides the row instead.
     */
    @SuppressWarnings("unchecked")
    public void bindViewHolder(CampaignViewHolder campaignViewHolder, int position) {
        // Bind the value to the Views contained within the viewHolder

        if (campaigns == null)
            return ;

        List<Campaign> rows = new DataManager().getDatabase().queryCampaigns(campaigns.get(position).getCampaignId());
        Campaign storedCampaign =rows != null && !rows.isEmpty() ? rows.get(0):null;

        if(storedCampaign != null)
        campaignViewHolder.bind(campaigns.get(position),position,campaigns,showPoints,listener);
        else
            campaignViewHolder.root.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return campaigns==null?0:campaigns.size();
    }

    /**
     * Removes every entry with this id, sending one notifyItemRemoved per removal at the index it
     * had when removed; ids [4, 4, 5] with id 4 remove index 0 twice.
     */
    public void removeCampaign(int id) {

        for(int x=0;x< campaigns.size();x++){
             if(campaigns.get(x).getCampaignId()==id){
                 campaigns.remove(x);
                 notifyItemRemoved(x);
                 // The next entry now sits at x, so it is checked next.
                 x--;

             }

        }

    }

    /**
     * Sorts the shared list in place, smallest lastDisplay first (10, 30, 20 becomes 10, 20, 30),
     * then redraws every row; the list must be non-null and mutable.
     */
    public void sortByLastDisplay() {
        Collections.sort(campaigns, new CampaignDateComparator());
        List<Campaign> sortedCamp = new ArrayList<>(campaigns);
        campaigns.clear();
        campaigns.addAll(sortedCamp);
        this.notifyDataSetChanged();
    }



    class CampaignViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View root;
        private TextView nameView;
        private TextView pointsView;
        private ImageView iconView;
        private List<Campaign> campaignList;
        private Boolean readOnly;
        private CampaignActionListener listener;
        private  DataManager database;

        private Campaign campaign;

        public CampaignViewHolder(View itemView) {
            super(itemView);

            this.root = itemView;
            // Writes the adapter's shared context field, which bind uses for the icon drawables.
            context = itemView.getContext();

            nameView = (TextView) itemView.findViewById(R.id.campaignNameView);
            pointsView = (TextView) itemView.findViewById(R.id.campaignPointsView);
            iconView = (ImageView) itemView.findViewById(com.zopim.android.sdk.R.id.image);

            itemView.setOnClickListener(this);
            database = new DataManager();

        }

        int position;
        public void bind(Campaign campaign, int position, List<Campaign> campaignList, Boolean readOnly , CampaignActionListener listener) {

            // The stored campaign is kept for clicks, while the texts and icon below come from the
            // list entry passed in.
            this.campaign = database.getDatabase().find(campaign.getCampaignId());

            // A recycled holder hidden for a missing row is shown again for a stored campaign.
            this.root.setVisibility(this.campaign == null ? View.GONE : View.VISIBLE);

            this.readOnly= readOnly;
            this.position = position;
            this.campaignList = campaignList;
            this.listener = listener;
            nameView.setText(campaign.getCampaignName());
            pointsView.setText("0");
             pointsView.setText("" +campaign.getNbPoints());


            // Icon choice: a Flyer (any letter case) with a non-empty url gets logo_content_url, a
            // Flyer with an empty url gets logo_banner, and any other content type gets
            // logo_video.
            if (campaign.getContentType().equalsIgnoreCase("Flyer")) {
                if(campaign.getUrl().length()>0)
                    iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.logo_content_url, null));
                else
                    iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.logo_banner, null));
            }
            else
                iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.logo_video, null));

        }

        @Override
        public void onClick(View v) {

            // Read-only rows ignore clicks entirely, so nothing below runs for them.
            if(readOnly){
                return ;
            }

            // Re-read from the database so capping and display count reflect what was stored since
            // bind.
            Campaign mampaign = database.getDatabase().find(this.campaign.getCampaignId());
            // The row's current place: removals since the bind may have moved it.
            position = getAdapterPosition();

            // Drops the row only when exactly one display is left, for example capping 5 and
            // display count 4; any other gap keeps it.
            if(mampaign.getCapping()-mampaign.getDisplayCount() ==1){
                campaigns.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, campaigns.size());
            }

            CampaignAdapter.this.listener.onCampaignClicked(mampaign);


            if(readOnly)
                campaignList = database.getDatabase().getActiveCampaigns();
             else
                campaignList  = database.getDatabase().getAll();


            // Refills the shared list with the database result; campaignList was just reassigned,
            // so clearing campaigns leaves it intact.
            campaigns.clear();
            campaigns.addAll(campaignList);

            notifyDataSetChanged();

            notifyItemChanged(position, mampaign);

        }
    }


    /**
     * Orders campaigns by lastDisplay ascending; it is a raw Comparator, so any non-Campaign
     * element makes the cast throw ClassCastException.
     */
    public class CampaignDateComparator implements Comparator {

        public int compare(Object arg0, Object arg1) {
            return compareByLastDisplay((Campaign) arg0, (Campaign) arg1);
        }

        public int compareByLastDisplay(Campaign ps1, Campaign ps2) {
            // Returns -1, 0 or +1 from direct comparisons instead of subtracting, so values far
            // apart cannot overflow the result.
            return ps1.getLastDisplay() < ps2.getLastDisplay() ? -1 : ps1.getLastDisplay() > ps2.getLastDisplay() ? +1 : 0;
        }
    }
}
