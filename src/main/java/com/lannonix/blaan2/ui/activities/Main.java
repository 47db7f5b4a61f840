package com.lannonix.blaan2.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Account;
import com.lannonix.blaan2.ui.fragments.coupons.CouponList;
import com.lannonix.blaan2.ui.fragments.friends.FriendsList;
import com.lannonix.blaan2.ui.fragments.gain.GainList;
import com.lannonix.blaan2.ui.fragments.home.Home;
import com.lannonix.blaan2.ui.fragments.profil.Profil;
import com.lannonix.blaan2.ui.fragments.superblaan.Superblaan;
import com.lannonix.blaan2.ui.fragments.wish.WishList;

import app.ui.AlertDialog;
import app.ui.BaseActivity;
import app.ui.Blanaat;
import app.ui.DataManager;
import app.ui.DrawerLayout;
import app.ui.FilterBar;
import app.ui.SettingsActivity;

/**
 * The signed-in home: a drawer of sections over the fragment containers. Home sits in R.id.main;
 * a section chosen in the START drawer replaces it, on the back stack, so Back returns to Home.
 * The filter bar is the END drawer. Fragments may also put screens into R.id.container or
 * R.id.fragment_id; the topmost container in use is the one shown.
 */
public class Main extends BaseActivity implements View.OnClickListener {

    public static boolean backPressed;

    public Fragment currentFragment;

    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        for (int id : new int[]{R.id.nav_bar_menu_button, R.id.filter, R.id.nav_home, R.id.nav_coupons, R.id.nav_wish, R.id.nav_gain,
                R.id.nav_friends, R.id.nav_profil, R.id.nav_settings}) {
            findViewById(id).setOnClickListener(this);
        }
        showAccount();
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                showTopContainer();
            }
        });
        if (savedInstanceState == null) {
            // The user is signed in now: the alarms restart, so the first campaign sync runs at once.
            sendBroadcast(new Intent("restart.sync.action").setPackage(getPackageName()));
            getSupportFragmentManager().beginTransaction().replace(R.id.main, new Home(), Home.class.getName()).commit();
            if (getIntent().getBooleanExtra("isGain", false)) {
                showSection(new GainList());
            } else if ("super".equals(getIntent().getStringExtra("isSuperBlaan"))) {
                showSection(new Superblaan());
            }
            if (getIntent().getBooleanExtra("showReview", false)) {
                askForReview();
            }
        }
    }

    /** The rate dialog of a Review campaign; its button opens the app's page in the store. */
    void askForReview() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.review_message))
                .setPositiveButton(getString(R.string.review_rate), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                })
                .show();
    }

    /**
     * The drawer header (tab 0 of authFilter): the account's name, badge and points; the points
     * are the "score" extra when the caller passes one.
     */
    void showAccount() {
        Account account = new DataManager().getAccountManager().getAccount();
        View header = ((FilterBar) findViewById(R.id.authFilter)).getTabView(0);
        boolean superBlanneur = account != null && "superblanneur".equalsIgnoreCase(account.getBadge());
        ((ImageView) header.findViewById(R.id.badge))
                .setImageResource(superBlanneur ? R.drawable.super_blanneur_avatar : R.drawable.blanneur_avatar);
        if (account != null) {
            ((TextView) header.findViewById(R.id.username)).setText(account.getName());
            ((TextView) header.findViewById(R.id.badge_title)).setText(account.getBadge());
        }
        int score = getIntent().getIntExtra("score", account != null ? account.getScore() : 0);
        ((TextView) header.findViewById(R.id.score)).setText(getString(R.string.points_format, score));
    }

    /** Each time Main comes to the front, the header shows the account's current points. */
    @Override
    protected void onResume() {
        super.onResume();
        Blanaat.showCurrentPoints((TextView) ((FilterBar) findViewById(R.id.authFilter)).getTabView(0).findViewById(R.id.score));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nav_bar_menu_button) {
            drawer.openDrawer(GravityCompat.START);
        } else if (id == R.id.filter) {
            drawer.openDrawer(GravityCompat.END);
        } else if (id == R.id.nav_home) {
            showSection(null);
        } else if (id == R.id.nav_coupons) {
            showSection(new CouponList());
        } else if (id == R.id.nav_wish) {
            showSection(new WishList());
        } else if (id == R.id.nav_gain) {
            showSection(new GainList());
        } else if (id == R.id.nav_friends) {
            showSection(new FriendsList());
        } else if (id == R.id.nav_profil) {
            showSection(new Profil());
        } else if (id == R.id.nav_settings) {
            drawer.closeDrawers();
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }

    /**
     * Goes back to Home, then puts the section (if any) over it in R.id.main.
     */
    public void showSection(Fragment section) {
        drawer.closeDrawers();
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (section != null) {
            currentFragment = section;
            String tag = section.getClass().getName();
            manager.beginTransaction().replace(R.id.main, section, tag).addToBackStack(tag).commit();
        }
    }

    void showTopContainer() {
        boolean top = holds(R.id.fragment_id);
        boolean middle = !top && holds(R.id.container);
        findViewById(R.id.container).setVisibility(middle ? View.VISIBLE : View.GONE);
        findViewById(R.id.main).setVisibility(top || middle ? View.GONE : View.VISIBLE);
    }

    /** Whether a fragment is in the container (one leaving it, still fading out, is not). */
    boolean holds(int container) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(container);
        return fragment != null && fragment.isAdded();
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        if (drawer.isDrawerOpen(GravityCompat.START) || drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
