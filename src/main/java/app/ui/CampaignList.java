package app.ui;

import com.lannonix.blaan2.model.entity.Campaign;

import java.util.ArrayList;

/**
 * The answer of GET Campaigns/Mobile.
 */
public class CampaignList extends ArrayList<Campaign> {
}
