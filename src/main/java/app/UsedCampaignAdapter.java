package app;

import android.content.Context;

import com.lannonix.blaan2.model.entity.Campaign;

import java.util.List;

import app.ui.CampaignAdapter;

/**
 * {@link CampaignAdapter} in read-only mode: its rows ignore clicks.
 */
public class UsedCampaignAdapter extends CampaignAdapter {

    public UsedCampaignAdapter(Context context, List<Campaign> campaigns) {
        super(context, campaigns, true, null);
    }
}
