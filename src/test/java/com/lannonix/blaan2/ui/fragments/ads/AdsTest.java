/*
 * Tests of the ads section over campaigns stored through the data manager, shown inside the main
 * activity. The campaign factory builds a video-typed campaign with capping 3, frequency 4, 15
 * points and an end date one day ahead; names reads the names of the rows currently laid out and
 * click presses the row with a given name, then idles. The tests check how the two lists split
 * campaigns by display count, what a click opens, how a finished video is counted, and how the
 * adapter handles a campaign deleted from storage.
 */
package com.lannonix.blaan2.ui.fragments.ads;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.ui.activities.ImageFullScreen;
import com.lannonix.blaan2.ui.activities.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.CampaignAdapter;
import app.ui.DataManager;
import app.ui.RewardActivity;
import app.ui.StubVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * With capping 3, a display count of 3 marks the campaign as used up; the end date is in
     * seconds, 86400 of them being one day.
     */
    public static Campaign campaign(int id, String contentType, int displayCount) {
        Campaign campaign = new Campaign();
        campaign.setCampaignId(id);
        campaign.setCampaignName("Campaign " + id);
        campaign.setCampaignType("Video");
        campaign.setContentType(contentType);
        campaign.setUrl("video" + id);
        campaign.setPathPicture("flyer" + id + ".png");
        campaign.setNbPoints("15");
        campaign.setCapping(3);
        campaign.setDisplayCount(displayCount);
        campaign.setFrequance(4);
        campaign.setCampaignEndDate(System.currentTimeMillis() / 1000 + 86400);
        return campaign;
    }

    /**
     * Reads only laid-out children, not every item the adapter holds.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.campaignNameView)).getText().toString());
        }
        return names;
    }

    /**
     * Fails with the visible names when no row matches, so a missing row is reported at once.
     */
    private static void click(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.campaignNameView)).getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not listed in " + names(list));
    }

    @Test
    public void tabsSplitStoredCampaignsAndAClickOpensTheCampaign() {
        DataManager data = new DataManager();
        data.saveCampaign(campaign(1, "Video", 0));
        data.saveCampaign(campaign(2, "Flyer", 0));
        // Display count 3 equals the capping, so this campaign belongs in the second list.
        data.saveCampaign(campaign(3, "Video", 3));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.showSection(new AdsList());
        shadowOf(getMainLooper()).idle();

        RecyclerView ads = (RecyclerView) main.findViewById(R.id.mRecyclerView);
        RecyclerView used = (RecyclerView) main.findViewById(R.id.mRecyclerView2);
        assertEquals("[Campaign 1, Campaign 2]", names(ads).toString());
        assertEquals("[Campaign 3]", names(used).toString());

        click(ads, "Campaign 1");
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), video.getComponent().getClassName());
        // The campaign travels to the reward screen as the parcelable "PUSHMESSAGE" extra.
        assertEquals(1, ((Campaign) video.getParcelableExtra("PUSHMESSAGE")).getCampaignId());

        // Flyer content opens the full-screen image instead of the reward screen.
        click(ads, "Campaign 2");
        Intent flyer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageFullScreen.class.getName(), flyer.getComponent().getClassName());

        // After a click the page lists every stored campaign; the exhausted one is refused.
        click(ads, "Campaign 3");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVideoWatchedToTheEndCountsOneDisplayAndTheLastOneLeavesTheList() {
        // Count 2 is one below the capping of 3, so a single counted display uses it up.
        new DataManager().saveCampaign(campaign(1, "Video", 2));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.showSection(new AdsList());
        shadowOf(getMainLooper()).idle();
        RecyclerView ads = (RecyclerView) main.findViewById(R.id.mRecyclerView);

        click(ads, "Campaign 1");
        Intent video = shadowOf(main).getNextStartedActivity();
        long deadline = System.currentTimeMillis() + 5000;
        while (new DataManager().getCampaignDao().find(1).getDisplayCount() != 3 && System.currentTimeMillis() < deadline) Thread.yield();
        Robolectric.buildActivity(RewardActivity.class, video).setup();
        // Integer division drops any part-second of the stub duration; the two extra seconds make
        // sure playback has ended.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(StubVideoPlayer.DURATION_MS / 1000 + 2));

        assertEquals(3, new DataManager().getCampaignDao().find(1).getDisplayCount());
        // Reaching the capping removes the row from the available list.
        assertFalse(names(ads).contains("Campaign 1"));
    }

    @Test
    public void aCampaignGoneFromStorageHidesOnlyItsRowAndTheNextRowStillOpensItsCampaign() {
        DataManager data = new DataManager();
        data.saveCampaign(campaign(1, "Video", 0));
        data.saveCampaign(campaign(2, "Video", 2));
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        main.showSection(new AdsList());
        shadowOf(getMainLooper()).idle();
        RecyclerView ads = (RecyclerView) main.findViewById(R.id.mRecyclerView);
        CampaignAdapter adapter = (CampaignAdapter) ads.getAdapter();

        // A sync deletes campaign 1: a row bound to it hides, and shows again recycled for campaign 2.
        data.campaigns().delete(1);
        // A holder bound to the deleted campaign must hide, and rebinding the same holder to a
        // live campaign must show it again, so binding resets visibility both ways.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(ads, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());

        // Its entry leaves the list before campaign 2's row is rebound: that row, now first, opens campaign 2.
        adapter.removeCampaign(1);
        click(ads, "Campaign 2");
        // The click must pass campaign 2's id, not the id of whatever used to sit in the first
        // row.
        assertEquals(2, ((Campaign) shadowOf(main).getNextStartedActivity().getParcelableExtra("PUSHMESSAGE")).getCampaignId());
    }
}
