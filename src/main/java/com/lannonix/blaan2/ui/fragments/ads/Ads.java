/*
 * Lists the stored campaigns that canDisplay accepts in a swipe-to-refresh RecyclerView and opens
 * one when it is tapped. loadCampaigns reads every campaign from the DAO, filters it and builds a
 * new CampaignAdapter. A tap re-reads that campaign and checks it again, then bumps its display
 * count on a background thread and starts ImageFullScreen or RewardActivity. The filter can write:
 * a campaign whose period has passed gets its count reset and saved. A type-4 MessageEvent from
 * the EventBus re-checks one listed campaign with checkFrequency and removes it if it fails.
 */
package com.lannonix.blaan2.ui.fragments.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.ui.activities.ImageFullScreen;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.ui.BaseFragment;
import app.ui.CampaignActionListener;
import app.ui.CampaignAdapter;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.EventSender;
import app.ui.Logger;
import app.ui.MessageEvent;
import app.ui.RewardActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.subscriptions.CompositeSubscription;
import app.ui.AlertDialog;

import org.greenrobot.eventbus.ThreadMode;

public class Ads extends BaseFragment {
    Bundle arguments;
    SharedPreferences prefs;
    Boolean loading = false;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<Campaign> campaigns;
    private CampaignAdapter adsAdapter;
    /**
     * Unsubscribed in both onDestroyView and onDestroy; with RxJava's CompositeSubscription,
     * anything added after unsubscribe is unsubscribed at once.
     */
    private CompositeSubscription campaignLoader;
    private View rootView;
    /**
     * One day in milliseconds, 86,400,000; the 24L makes the last multiplication long. Week and
     * month are 7 and a fixed 30 days, and every comparison divides them by 1000 because campaign
     * timestamps are in seconds.
     */
    private long dayMillis = 1000 * 60 * 60 * 24L;
    private long weekMillis = 7 * dayMillis;
    private long monthMillis = 30 * dayMillis;
    private DataManager dataManager;
    private Boolean enabled = false;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Order matters: the locale from the 'lang' preference (FR when unset) is set before
     * inflating, ButterKnife binds mRecyclerView before it is used, and refreshLayout is found
     * before loadCampaigns calls setRefreshing on it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {


        arguments = getArguments();
        campaignLoader = new CompositeSubscription();
        dataManager = new DataManager();
        prefs = getActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        DeviceUtils.setLocale(getContext(), prefs.getString("lang", "FR"));
        rootView = inflater.inflate(R.layout.ads, container, false);
        ButterKnife.bind(this, rootView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Guarded because the view can be recreated while the fragment stays registered, as only
        // onDestroy unregisters, and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCampaigns();
            }
        });
        // Logs a visit to this tab with a timestamp in seconds; saveEvent sends it on its own
        // thread.
        saveEvent(getString(R.string.event_ads), "", System.currentTimeMillis() / 1000);
        loadCampaigns();
        return rootView;
    }


    /**
     * Rebuilds the list from the database on first show and on every swipe. It also makes the
     * activity's viewpager visible, which AdsList hides until a page loads. Filtering runs on the
     * calling thread and may write through canDisplay.
     */
    public void loadCampaigns() {
        ViewPager viewPager = getActivity().findViewById(R.id.viewpager);
        if (viewPager != null) viewPager.setVisibility(View.VISIBLE);
        List<Campaign> allCampaigns =dataManager.getCampaignDao().getAll();
        campaigns=new ArrayList<>();
        for (Campaign c : allCampaigns){
            if(canDisplay(c)){
                campaigns.add(c);
            }
        }
        adsAdapter = new CampaignAdapter(getContext(), campaigns, false, new CampaignActionListener() {
            @Override
            public void onCampaignClicked(final Object object) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                LayoutInflater inflater = getActivity().getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.dialog_loader, null);
                final TextView text = (TextView) dialogView.findViewById(R.id.dialog_text);
                final Button button = (Button) dialogView.findViewById(R.id.dialog_button);
                // Text and button are hidden, so the dialog shows only the rest of dialog_loader
                // while the campaign is checked; the user can cancel it.
                button.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                builder.setCancelable(true);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                dialog.show();
                // Looked up again by id so the check uses the stored counts rather than the object
                // the adapter holds.
                Campaign camp = new EventSender(getContext()).getCampaignDao().find(((Campaign) object).getCampaignId());
                try {
                    // If find returns null, canDisplay throws on it, and the catch below logs the
                    // error and closes the dialog.
                    if (canDisplay(camp)) {
                        final Campaign campaign = new EventSender(getContext()).getCampaignDao().find(camp.getCampaignId());
                        // The new display time and count are saved on a separate thread, on a copy of
                        // its own, and the activity is started without waiting for that write.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    campaign.setLastDisplay(System.currentTimeMillis() / 1000);
                                    campaign.setDisplayCount(campaign.getDisplayCount() + 1);
                                    new EventSender(getContext()).getCampaignDao().update(campaign);
                                } catch (SQLException e) {
                                    Crashlytics.logException(e);
                                }
                            }
                        }).start();
                        Intent openActivity=null;
                        // The comparison ignores case; any other content type opens
                        // RewardActivity.
                        if (camp.getContentType().equalsIgnoreCase("Flyer")) {
                            openActivity = new Intent(getActivity(), ImageFullScreen.class);
                        }else{
                            openActivity = new Intent(getActivity(), RewardActivity.class);
                        }
                        Bundle extras = new Bundle();
                        // The campaign goes to the next screen under the PUSHMESSAGE key; camp
                        // does not carry this tap's new count or display time.
                        extras.putParcelable("PUSHMESSAGE", camp);
                        openActivity.putExtras(extras);
                        dialog.dismiss();
                        getActivity().startActivity(openActivity);
                    } else {
                        // A campaign that fails the re-check is dropped from the adapter by id and
                        // nothing is opened.
                        adsAdapter.removeCampaign(camp.getCampaignId());
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    dialog.dismiss();
                }
                // Runs on every path, after an error too, so the list is re-sorted and redrawn
                // whatever the outcome.
                adsAdapter.sortByLastDisplay();
                adsAdapter.notifyDataSetChanged();
            }
        });
        adsAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(adsAdapter);
        refreshLayout.setRefreshing(false);

    }

    /**
     * Turns the frequency code into a period: 1 a day, 2 a week, 3 a month. Code 4 falls through
     * into default, and both give 0, which checkDisplayInterval treats as no period, so only the
     * cap decides. Example: code 7 with displayCount 1 and capping 1 returns false.
     */
    public boolean canDisplay(Campaign campaign) {
        long difference = 0;
        switch (campaign.getFrequance()) {
            //jour
            case 1:
                difference = dayMillis;
                break;
            //semaine
            case 2:

                difference = weekMillis;
                break;
            //mois
            case 3:

                difference = monthMillis;
                break;
            case 4:
                difference = 0;
            default:
                difference = 0;
                break;
        }
        return checkDisplayInterval(campaign, difference);
    }

    /**
     * Inside the period, or with no period, the result is displayCount < capping. After the period
     * the passed object gets lastDisplay = now and count 0, is saved, and true is returned, or
     * false if the save throws. Example: weekly, capping 3, count 3, last shown 8 days ago:
     * 691,200 s is not below 604,800 s, so the count resets and the campaign is shown.
     */
    public boolean checkDisplayInterval(Campaign campaign, long difference) {
        if (difference == 0) {
            return campaign.getDisplayCount() < campaign.getCapping();
        }
        if (isWithinInterval(campaign.getLastDisplay(), difference)) {
            return (campaign.getDisplayCount() < campaign.getCapping());
        } else {
            // The new period starts now, not at the old lastDisplay, so it ends one full interval
            // after this check.
            campaign.setLastDisplay(System.currentTimeMillis() / 1000);
            campaign.setDisplayCount(0);
            try {
                dataManager.getCampaignDao().update(campaign);
                return true;
            } catch (SQLException e) {
                Log.e("JORDAN", "Erreur : " + e.getMessage());
                Crashlytics.logException(e);
            }
            return false;
        }
    }

    /**
     * lastDisplay holds seconds, and difference is in milliseconds. For a weekly campaign last
     * shown 604,800 s ago, 604,800 < 604,800 is false, so the boundary counts as elapsed.
     */
    public boolean isWithinInterval(long lastDisplay, long difference) {
        return (System.currentTimeMillis() / 1000 - lastDisplay) < (difference / 1000);
    }

    /**
     * Builds an Events row from category, action, 0 and timestamp and passes it to the events DAO
     * on a new thread, so the UI thread does not wait for the send.
     */
    public void saveEvent(final String category, final String action, final Long timestamp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new EventSender(getContext()).getEventsDao().send(
                        new Events(category, action, 0, timestamp)
                );
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        if (campaignLoader != null) campaignLoader.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Does nothing until loadCampaigns has set campaigns; then it empties the current filtered
        // list and unsubscribes.
        if (campaigns != null && campaignLoader != null) {
            campaigns.clear();
            campaignLoader.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void refreshData() {
        // Redraws without reloading; adsAdapter exists only after loadCampaigns has run.
        adsAdapter.notifyDataSetChanged();
    }

    /**
     * Used for removal on bus events. Unlike canDisplay it first rejects a campaign whose end date
     * has passed, and for codes 1 to 3 it measures from firstDisplay with an inclusive bound. Once
     * the period is over it sets firstDisplay to now, count and shouldNotif to 0, saves and
     * returns true. Other codes depend on the cap alone; a failed update throws SQLException to
     * the caller.
     */
    private boolean checkFrequency(Campaign campaign) throws SQLException {
        if (isExpired(campaign.getCampaignEndDate())) {
            return false;
        } else
            switch (campaign.getFrequance()) {
                case 1:
                    // Case daily
                    if (isWithinDay(campaign.getFirstDisplay())) {
                        // Example: firstDisplay exactly 86,400 s ago still counts as within the
                        // day, so displayCount 2 with capping 2 returns false here.
                        return campaign.getDisplayCount() < campaign.getCapping();
                    } else {
                        if (!isExpired(campaign.getCampaignEndDate())) {
                            campaign.setFirstDisplay(System.currentTimeMillis() / 1000);
                            campaign.setDisplayCount(0);
                            campaign.setShouldNotif(0);
                            dataManager.getCampaignDao().update(campaign);
                            return true;
                        } else {
                            return false;
                        }
                    }

                case 2:
                    // Case weekly
                    if (isWithinWeek(campaign.getFirstDisplay())) {
                        return campaign.getDisplayCount() < campaign.getCapping();
                    } else {
                        if (!isExpired(campaign.getCampaignEndDate())) {
                            campaign.setFirstDisplay(System.currentTimeMillis() / 1000);
                            campaign.setDisplayCount(0);
                            campaign.setShouldNotif(0);
                            dataManager.getCampaignDao().update(campaign);
                            return true;
                        } else {
                            return false;
                        }
                    }
                case 3:
                    // Case monthly
                    if (isWithinMonth(campaign.getFirstDisplay())) {
                        return campaign.getDisplayCount() < campaign.getCapping();
                    } else {
                        if (!isExpired(campaign.getCampaignEndDate())) {
                            campaign.setFirstDisplay(System.currentTimeMillis() / 1000);
                            campaign.setDisplayCount(0);
                            campaign.setShouldNotif(0);
                            dataManager.getCampaignDao().update(campaign);
                            return true;
                        } else {
                            return false;
                        }
                    }

                case 4:
                    // Case Unlimited
                    return campaign.getDisplayCount() < campaign.getCapping();
                default:
                    // Default Case is Unlimited

                    return campaign.getDisplayCount() < campaign.getCapping();
            }

    }

    private boolean isExpired(Long endDate) {
        // Seconds against seconds; an end date equal to now counts as ended, and a null Long
        // throws NullPointerException when unboxed.
        return endDate <= System.currentTimeMillis() / 1000;
    }

    // Timestamps are in seconds, the periods in milliseconds
    private boolean isWithinDay(long firstUsed) {
        return (System.currentTimeMillis() / 1000 - firstUsed) <= dayMillis / 1000;
    }

    private boolean isWithinWeek(long firstUsed) {
        // A week is 604,800 s and a month a fixed 2,592,000 s; the <= keeps the exact boundary
        // inside the period, unlike the strict < in isWithinInterval.
        return (System.currentTimeMillis() / 1000 - firstUsed) <= weekMillis / 1000;
    }

    private boolean isWithinMonth(long firstUsed) {
        return (System.currentTimeMillis() / 1000 - firstUsed) <= monthMillis / 1000;
    }

    /**
     * Delivered on the main thread, so it can change the adapter directly. Only type 4 is handled;
     * its data is cast to Campaign, so another payload type throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent message) {
        switch (message.getType()) {
            case 4:
                removeIfExhausted((Campaign) message.getData());
                break;
        }
    }


    /**
     * The id at the found position is compared with the event's campaign before acting, so a
     * mismatched index leaves the list alone. A campaign that passes checkFrequency may still have
     * been reset and saved by it; a SQLException from that save is only logged.
     */
    public void removeIfExhausted(Campaign campaign) {
        int position = adsAdapter.indexOfCampaign(campaign);
        if (position != -1) {
            List<Campaign> camps = adsAdapter.getCampaigns();
            if (camps.get(position).getCampaignId() == campaign.getCampaignId()) {
                try {
                    if (!checkFrequency(campaign)) {
                        camps.remove(position);
                        adsAdapter.notifyItemRemoved(position);
                        // Rebinds the rows after the removed one, whose positions each moved up by
                        // one.
                        adsAdapter.notifyItemRangeChanged(position, camps.size());
                    }
                } catch (SQLException e) {
                    Logger.log("error : " + e.getMessage());
                }
            }
        }
    }


    /**
     * When the page becomes visible and an adapter already exists, the filter runs again on fresh
     * database rows, so counts changed by taps or by the other tab show up. Before the first load
     * adsAdapter is null and nothing happens.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible&& adsAdapter != null){
            List<Campaign> allCampaigns =dataManager.getCampaignDao().getAll();
            campaigns=new ArrayList<>();
            for (Campaign c : allCampaigns){
                if(canDisplay(c)){
                    campaigns.add(c);
                }
            }
            adsAdapter.setCampaigns(campaigns);
            adsAdapter.notifyDataSetChanged();
            mRecyclerView.setAdapter(adsAdapter);
        }
    }
}
