/*
 * Lists the stored campaigns that canDisplay rejects, the reverse of the Ads filter, in a
 * swipe-to-refresh RecyclerView whose adapter gets no click listener. A campaign appears here
 * while it is inside its period and at or over its cap, or when a period reset fails to save. Once
 * the period passes, canDisplay resets and saves it, so the next load moves it back to the Ads
 * tab. Period checks, the EventBus handler and checkFrequency work as in Ads.
 */
package com.lannonix.blaan2.ui.fragments.ads;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.ui.BaseFragment;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.EventSender;
import app.ui.Logger;
import app.ui.MessageEvent;
import app.UsedCampaignAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import rx.subscriptions.CompositeSubscription;

import org.greenrobot.eventbus.ThreadMode;

public class AdsUsed extends BaseFragment {
    Bundle arguments;
    SharedPreferences prefs;
    @BindView(R.id.mRecyclerView2)
    RecyclerView mRecyclerView2;
    private List<Campaign> campaigns;
    private UsedCampaignAdapter usedAdapter;
    private View rootView;
    private CompositeSubscription loader;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Period lengths in milliseconds, divided by 1000 wherever they meet the second-based campaign
     * timestamps: 86,400, 604,800 and 2,592,000 s.
     */
    private long dayMillis = 1000 * 60 * 60 * 24L;
    private long weekMillis = 7 * dayMillis;
    private long monthMillis = 30 * dayMillis;
    private DataManager dataManager;
    private Boolean enabled = false;

    /**
     * The locale is set before inflating, ButterKnife binds mRecyclerView2 before it gets a layout
     * manager, and refreshLayout2 is found before loadCampaigns uses it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {


        arguments = getArguments();
        loader = new CompositeSubscription();
        dataManager = new DataManager();
        prefs = getActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        DeviceUtils.setLocale(getContext(), prefs.getString("lang", "FR"));
        rootView = inflater.inflate(R.layout.adsused, container, false);
        ButterKnife.bind(this, rootView);

        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Guarded since only onDestroy unregisters and EventBus throws on a second register of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout2);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCampaigns();
            }
        });
        // Logs a visit to the used tab, timestamp in seconds, on a background thread.
        saveEvent(getString(R.string.event_used), "", System.currentTimeMillis() / 1000);
        loadCampaigns();
        return rootView;
    }

    /**
     * Rebuilds the list on first show and each swipe, keeping campaigns canDisplay rejects.
     * Filtering also saves resets for campaigns whose period ended, even though those then belong
     * to the Ads tab.
     */
    public void loadCampaigns() {
        ViewPager viewPager = getActivity().findViewById(R.id.viewpager);
        if (viewPager != null) viewPager.setVisibility(View.VISIBLE);
        List<Campaign> allCampaigns =dataManager.getCampaignDao().getAll();
        campaigns=new ArrayList<>();
        for (Campaign c : allCampaigns){
            // Example: daily, capping 2, displayCount 2, last shown 3 hours ago: 10,800 s is below
            // 86,400 s and 2 < 2 is false, so the campaign is listed here.
            if(!canDisplay(c)){
                campaigns.add(c);
            }
        }
        // A new adapter on each load; refreshData, removeIfExhausted and setMenuVisibility all
        // work on whichever is current.
        usedAdapter = new UsedCampaignAdapter(getContext(), campaigns);
        mRecyclerView2.setAdapter(usedAdapter);
        refreshLayout.setRefreshing(false);

    }

    /**
     * Same mapping as in Ads: codes 1 to 3 give a day, week or month, and 4 or anything else give
     * 0, meaning the cap alone decides.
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
     * it resets lastDisplay and the count on the passed object, saves it and returns true; if the
     * save throws it returns false, which lists the campaign here.
     */
    public boolean checkDisplayInterval(Campaign campaign, long difference) {
        if (difference == 0) {
            return campaign.getDisplayCount() < campaign.getCapping();
        }
        if (isWithinInterval(campaign.getLastDisplay(), difference)) {
            return (campaign.getDisplayCount() < campaign.getCapping());
        } else {
            // Counting restarts from now, so the next period ends one interval after this check.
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
     * lastDisplay is in seconds. The strict < means a campaign exactly one interval old counts
     * as elapsed.
     */
    public boolean isWithinInterval(long lastDisplay, long difference) {
        return (System.currentTimeMillis() / 1000 - lastDisplay) < (difference / 1000);
    }

    /**
     * Sends the event from a new thread so creating the view does not wait on the DAO.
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
        if (loader != null) loader.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Acts only once loadCampaigns has set campaigns; clears it and unsubscribes the loader.
        if (campaigns != null && loader != null) {
            campaigns.clear();
            loader.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void refreshData() {
        // Needs usedAdapter, which exists only after loadCampaigns.
        usedAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the end date first, then for codes 1 to 3 measures from firstDisplay with an
     * inclusive bound. After the period it resets firstDisplay, the count and shouldNotif, saves
     * and returns true. Other codes depend on the cap alone. Here a false result removes the
     * campaign from this tab's list too.
     */
    private boolean checkFrequency(Campaign campaign) throws SQLException {
        if (isExpired(campaign.getCampaignEndDate())) {
            return false;
        } else
            switch (campaign.getFrequance()) {
                case 1:
                    // Case daily
                    if (isWithinDay(campaign.getFirstDisplay())) {
                        // Example: weekly, firstDisplay 604,800 s ago: 604,800 <= 604,800 holds,
                        // so the cap still decides.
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
        // Second-based; an end date equal to now already counts as ended, and a null end date
        // throws on unboxing.
        return endDate <= System.currentTimeMillis() / 1000;
    }

    // Timestamps are in seconds, the periods in milliseconds
    private boolean isWithinDay(long firstUsed) {
        return (System.currentTimeMillis() / 1000 - firstUsed) <= dayMillis / 1000;
    }

    private boolean isWithinWeek(long firstUsed) {
        return (System.currentTimeMillis() / 1000 - firstUsed) <= weekMillis / 1000;
    }

    private boolean isWithinMonth(long firstUsed) {
        // The month bound is a fixed 30 days, so 2,592,000 s.
        return (System.currentTimeMillis() / 1000 - firstUsed) <= monthMillis / 1000;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent message) {
        switch (message.getType()) {
            case 4:
                removeIfExhausted((Campaign) message.getData());
                break;
        }
    }


    /**
     * The id at the found position is compared with the event's campaign before anything is
     * removed. On a failed checkFrequency the row leaves the adapter's list and later rows are
     * rebound, as their positions shift up by one. A SQLException from the reset save is only
     * logged.
     */
    public void removeIfExhausted(Campaign campaign) {
        int position = usedAdapter.indexOfCampaign(campaign);
        if (position != -1) {
            List<Campaign> camps = usedAdapter.getCampaigns();
            if (camps.get(position).getCampaignId() == campaign.getCampaignId()) {
                try {
                    if (!checkFrequency(campaign)) {
                        camps.remove(position);
                        usedAdapter.notifyItemRemoved(position);
                        usedAdapter.notifyItemRangeChanged(position, camps.size());
                    }
                } catch (SQLException e) {
                    Logger.log("error : " + e.getMessage());
                }
            }
        }
    }


    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible&& usedAdapter != null){
            List<Campaign> allCampaigns =dataManager.getCampaignDao().getAll();
            campaigns=new ArrayList<>();
            for (Campaign c : allCampaigns){
                if(!canDisplay(c)){
                    campaigns.add(c);
                }
            }
            usedAdapter.setCampaigns(campaigns);
            usedAdapter.notifyDataSetChanged();
            mRecyclerView2.setAdapter(usedAdapter);
        }
    }
}
