/*
 * Shows the home screen, where a circle image takes half the screen width and its picture depends
 * on the stored account's badge, and three buttons swap the activity's main container to other
 * fragments. onCreateView applies the saved language before inflating. It then shows the
 * activity's app bar and main container and hides its filter container. Each click handler
 * replaces the fragment in R.id.main, adds the change to the back stack, and reports an event
 * through sendEvent on a background thread.
 */
package com.lannonix.blaan2.ui.fragments.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.ui.fragments.ads.AdsList;
import com.lannonix.blaan2.ui.fragments.superblaan.Superblaan;

import app.ui.Analytics;
import app.ui.BaseFragment;
import app.ui.Blanaat;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.EventSender;
import app.ui.ResourceUtils;

public class Home extends BaseFragment {

    @BindView(R.id.circle_red) ImageView circle_red;

    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The "lang" preference falls back to "FR" when it was never saved. The locale is set
        // before inflate so the layout's strings come out in that language.
        prefs = getActivity().getSharedPreferences(getString(R.string.shared_preferences), Context.MODE_PRIVATE);
        DeviceUtils.setLocale( getContext(),prefs.getString("lang", "FR"));

        View rootView = inflater.inflate(R.layout.fragment_homeblaanneur, container, false);
        ButterKnife.bind(this, rootView);
        AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar);
        appBarLayout.setVisibility(View.VISIBLE);
        FrameLayout main = (FrameLayout) getActivity().findViewById(R.id.main);
        main.setVisibility(View.VISIBLE);

        FrameLayout filters = (FrameLayout) getActivity().findViewById(R.id.filterContainer);
        filters.setVisibility(View.GONE);

        // The size in pixels of the activity's default display.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The division is integer division, so this is half the screen width rounded down to a
        // multiple of 4. For example, 1080 gives 1080 / 8 = 135, times 4 = 540, and 1083 gives the
        // same 540.
        int width = size.x / 8 * 4;

        // Height and width get the same value, which keeps the circle square.
        ViewGroup.LayoutParams params = circle_red.getLayoutParams();
        params.height = width;
        params.width = width;

        Account account = new DataManager().getAccountManager().getAccount();

        // The badge match ignores case. A missing account or badge falls through to the plain
        // avatar.
        if (account != null && account.getBadge() != null && account.getBadge().equalsIgnoreCase("superblanneur")) {
            circle_red.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.super_blanneur_avatar));
        }else {
            circle_red.setImageDrawable(ResourceUtils.getDrawable(getContext(), R.drawable.blanneur_avatar));
        }

        // Records a view of this screen with empty details.
        DeviceUtils.recordEvent(getContext(), getString(R.string.event_figure_screen), "");

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick(R.id.circle_red)
    public void goBlanaat(final View view){
        // Because the replacement goes on the back stack, pressing Back returns to this screen.
        getFragmentManager().beginTransaction()
                .replace(R.id.main, new Blanaat(), AdsList.class.getName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(AdsList.class.getName())
                .commit();

        // The timestamp is sent in whole seconds, since the milliseconds are divided by 1000.
        sendEvent(getString(R.string.event_blaan_blaan_create),
                "",
                System.currentTimeMillis()/1000);
        Analytics.trackScreen();
    }

    @OnClick(R.id.blaanblaan)
    public void goHome(final View view){
        getFragmentManager().beginTransaction()
                .replace(R.id.main, new AdsList(), AdsList.class.getName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(AdsList.class.getName())
                .commit();
        sendEvent(getString(R.string.event_home_details),
                "",
                System.currentTimeMillis()/1000);
    }

    @OnClick(R.id.superBlanner)
    public void goSuper(final View view){
        getFragmentManager().beginTransaction()
                .replace(R.id.main, new Superblaan(), Superblaan.class.getName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(Superblaan.class.getName())
                .commit();
        sendEvent(getString(R.string.event_super_details),
                "",
                System.currentTimeMillis()/1000);
    }

    /**
     * Each call starts its own thread, so the send never blocks the main thread. Nothing here
     * waits for the send or reports its result or failure.
     */
    public void sendEvent(final String title, final String content, final Long time) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                new EventSender(getContext()).getApi().send(new Events(
                title,
                content,
                0,
                time
                ));

            }
        }).start();
    }
}
