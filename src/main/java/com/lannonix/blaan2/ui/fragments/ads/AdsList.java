/*
 * Hosts the two campaign tabs: a ViewPager whose page 0 is Ads and page 1 AdsUsed, linked to a
 * TabLayout. The pager starts invisible and is shown by the first page that loads. Tab titles
 * depend on the saved 'lang' preference, read with FR as the default.
 */
package com.lannonix.blaan2.ui.fragments.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import butterknife.BindView;

import com.lannonix.blaan2.R;

import app.ui.Analytics;
import app.ui.BaseFragment;
import app.ui.BlaanApplication;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.FragmentPagerAdapter;
import javax.inject.Inject;

public class AdsList extends BaseFragment {
    /**
     * Static, so they hold the views of whichever AdsList created its view last, and the posted
     * Runnable reads them when it runs.
     */
    public static ViewPager viewPager;
    public static TabLayout tabLayout;
    @Inject
    BlaanApplication tracker;
    SharedPreferences prefs;
    Boolean enabled = true;
    @Inject
    DataManager dataManager;
    /**
     * This must match the positions handled by getItem and getPageTitle. Any other position gets null.
     */
    public static int PAGE_COUNT = 2;
    @BindView(android.R.id.tabhost)
    TabHost tabHost;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefs = getActivity().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        DeviceUtils.setLocale(getContext(), prefs.getString("lang", "FR"));
        rootView = inflater.inflate(R.layout.fragment_ads_list, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tabs);
        AdsList.viewPager = view.findViewById(R.id.viewpager);
        // Stays hidden until Ads or AdsUsed runs loadCampaigns, which looks up R.id.viewpager from
        // the activity and makes it visible.
        AdsList.viewPager.setVisibility(View.INVISIBLE);
        // The child fragment manager makes the page fragments children of this fragment.
        viewPager.setAdapter(new AdsPagerAdapter(getChildFragmentManager()));
        // Posted to the view's message queue so the tabs are linked after the current pass; the
        // adapter is set first because setupWithViewPager takes the tab titles from it.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
        Analytics.start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    class AdsPagerAdapter extends FragmentPagerAdapter {

        public AdsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new Ads();
                case 1:
                    return new AdsUsed();
            }
            return null;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    if (prefs.getString("lang", "FR").equalsIgnoreCase("FR"))
                        return "Pub Non Visualisées";
                    return "\u0644\u0625\u0639\u0644\u0627\u0646\u0627\u062a \u0627\u0644\u062c\u062f\u064a\u062f\u0629";
                case 1:
                    if (prefs.getString("lang", "FR").equalsIgnoreCase("FR"))
                        return "Publicités Visualisées";
                    return "\u0627\u0644\u0625\u0639\u0644\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u0634\u0627\u0647\u062f\u0629";


            }
            return null;
        }
    }


}
