/*
 * Entry screen for signing in or registering. onCreate locks portrait and full screen, registers
 * the install-referrer receiver and opens the account store. It then either starts Main when a
 * signed-in flag is stored, or sets up two tabs. The tabs are a ViewPager with SignIn at position
 * 0 and SignUp at position 1. They are driven both by the TabLayout and by two buttons that
 * animate a layout swap before moving the pager. onDestroy unsubscribes anything in the
 * subscriptions list and unregisters the receiver.
 */
package com.lannonix.blaan2.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.AnimatableHolder;
import app.ui.BaseDigitsActivity;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.FragmentPagerAdapter;
import rx.Subscription;
import app.ui.TabLayout;
import app.ui.ViewAnimator;
import app.ui.ViewAnimations;
import app.ui.ViewPager;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.service.local.ReferReceiver;
import com.lannonix.blaan2.ui.fragments.SignIn;
import com.lannonix.blaan2.ui.fragments.SignUp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends BaseDigitsActivity {


    // Tab buttons
    @BindView(R.id.gotoregister) Button gotoregister;
    @BindView(R.id.gotologin) Button gotologin;

    /**
     * Set only in setupViewPager, so it stays null when onCreate takes the signed-in branch.
     */
    private ViewPager viewPager;

    SharedPreferences prefs;
    DataManager dataManager;
    private Subscription loginSubscription = null;
    private Subscription signUpSubscription = null;

    private List<Subscription> subscriptions = new ArrayList<>();

    int initialTab=0;
    /**
     * Registered in onCreate and unregistered in onDestroy; this pairing must be kept, since
     * Android reports a leaked receiver otherwise and throws when unregistering one that was never
     * registered.
     */
    private final BroadcastReceiver referReceiver = new ReferReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature has to run before setContentView; Android throws if it is called
        // after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_login_registration);

        ButterKnife.bind(this);

        FirebaseInstanceId.getInstance();

        // Listens for the install-referrer broadcast named here for as long as this screen exists.
        registerReceiver(referReceiver, new IntentFilter("com.android.vending.INSTALL_REFERRER"));

        prefs=getSharedPreferences(getString(R.string.shards), Context.MODE_PRIVATE);
        dataManager=new DataManager();
        // Opened here because the signed-in branch reads the score from it right away.
        dataManager.getAccountStore().open();

        DeviceUtils.setLocale(this,prefs.getString("lang","FR"));
        TextView version=((TextView) findViewById(R.id.version));
        version.setText("1.1.3(13)");


        // contains plus a false default means only a stored true counts;
        // SMSUpActivity.storeProfile writes this flag.
        if (prefs.contains("isSignedIn")&&prefs.getBoolean("isSignedIn",false)) {
            Intent intent = new Intent(getApplicationContext(), Main.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // The score passed to Main comes from the local account store, not from the server.
            intent.putExtra("score", dataManager.getAccountStore().getScore());
            startActivity(intent);
        }else {
            // Buttons and pager are set up only when nobody is signed in; in the other branch the
            // buttons get no listeners.
            setupTabButtons();
            setupViewPager();
            
        }

    }

    /**
     * Each button runs the layout swap first, then records the tab and smooth-scrolls the pager to
     * it.
     */
    private void setupTabButtons(){
        gotoregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateTabSwitch();
                currentTab=1;
                viewPager.setCurrentItem(currentTab, true);
            }
        });

        gotologin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateTabSwitch();

                currentTab=0;
                viewPager.setCurrentItem(currentTab, true);
            }
        });
    }


    /**
     * Fades lvdigits out over 100 ms and hides it when done, then fades lv_main in over 100 ms,
     * showing it as that fade starts. Starting the second fade from the first one's end callback
     * keeps the two from overlapping. Both tab buttons run this same swap in the same direction.
     */
    private void animateTabSwitch(){

        final LinearLayout fadingOut=(LinearLayout)findViewById(R.id.lvdigits);
       final LinearLayout fadingIn=(LinearLayout)findViewById(R.id.lv_main);


        ViewAnimator.builderFromHolder(AnimatableHolder.FadeOut)
                .duration(100)
                    .addListener(new ViewAnimations.ViewAnimationListener() {
                        @Override
                        public void onAnimationStart(ViewAnimations viewAnimations) {
                        }

                        @Override
                        public void onAnimationEnd(ViewAnimations animations) {
                            fadingOut.setVisibility(View.GONE);
                            ViewAnimator.builderFromHolder(AnimatableHolder.FadeIn)
                                    .duration(100)
                                    .addListener(new ViewAnimations.ViewAnimationListener() {
                                        @Override
                                        public void onAnimationStart(ViewAnimations animation) {
                                            fadingIn.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAnimationEnd(ViewAnimations animator) {
                                        }

                                        @Override
                                        public void onAnimationCancel(ViewAnimations animation) {
                                        }
                                    })
                                    .into(fadingIn);
                        }

                        @Override
                        public void onAnimationCancel(ViewAnimations viewAnimations) {
                        }
                    })
            .into(fadingOut);
    }

    /**
     * getTabAt(0) and getTabAt(1) are used right after setupWithViewPager, so the tab layout must
     * hold two tabs, one per page; the custom views then replace the plain titles.
     */
    private void setupViewPager(){


        viewPager = (ViewPager) findViewById(R.id.containerauth);
        AuthPagerAdapter adapter=new AuthPagerAdapter(getSupportFragmentManager(),this);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);

        // Set tab custom views
        tabLayout.getTabAt(1).setCustomView(adapter.createTabView(1));
        tabLayout.getTabAt(0).setCustomView(adapter.createTabView(0));

    }

    @Override
    protected void onDestroy() {
        // Every collected subscription is unsubscribed and the list emptied before the receiver is
        // removed.
        for (final Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();

        unregisterReceiver(referReceiver);
        super.onDestroy();
    }


    /**
     * Serves the two auth pages; the titles are chosen once in the constructor from the "lang"
     * preference and shared by getPageTitle and createTabView.
     */
    class AuthPagerAdapter extends FragmentPagerAdapter {

        String[] titles=new String[2];
        Context context;

        public AuthPagerAdapter(FragmentManager fm,Context ctx) {
            super(fm);
            context=ctx;
            // equalsIgnoreCase treats "fr" and "FR" alike; a missing "lang" counts as "FR", and
            // any other value gives the Arabic titles.
            if(prefs.getString("lang","FR").equalsIgnoreCase("FR")){
                titles[0]="Authentification";
                titles[1]="Inscription";
            }else {
                titles[0]="دخول";
                titles[1]="اشتراك!";

            }

        }


        @Override
        public int getCount() {
            // The page count follows the titles array, which is fixed at 2.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 is sign-in and 1 is sign-up; with a count of 2 the null default is not
            // reached.
            switch (position) {
                case 0:
                    return new SignIn();


                case 1:
                    return new SignUp();


                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Inflated without a parent; the returned view carries only the title for this position,
         * the same text that getPageTitle returns.
         */
        public View createTabView(final int position) {
            View tabView = LayoutInflater.from(context).inflate(R.layout.custom_tabs_main, null);
            TextView tv = (TextView) tabView.findViewById(R.id.custom_text);
            tv.setText(titles[position]);
            return tabView;
        }


    }

    /**
     * Last tab chosen through the buttons, with 0 for sign-in and 1 for sign-up; it is not updated
     * when the user swipes or taps the TabLayout.
     */
    int currentTab=0;


}
