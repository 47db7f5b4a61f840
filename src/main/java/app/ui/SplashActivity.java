/*
 * Shows a three-page intro pager that advances itself on a timer and then opens sign-in, with a
 * button to skip straight there. onCreate applies the saved language, builds the pager and starts
 * a java.util.Timer whose task hops to the UI thread on each tick, and pageIndex counts those
 * ticks. The skip button and the last tick both cancel the timer before starting SignInActivity in
 * a fresh task, and onDestroy cancels it too.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.ui.activities.SignInActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    /**
     * Ticks start at once and repeat every second*1000 ms, so 10 gives a 10000 ms period. timer is
     * created in onCreate, so call this only after that.
     */
    public void startAutoSlide(int second) {
        timer.scheduleAtFixedRate(new SwitchPageTask(), 0, second * 1000);
    }

    /**
     * Only the timer task advances this; onPageSelected neither reads nor changes it, so swipes
     * leave it untouched.
     */
    int pageIndex = 0;
    private SlidePager viewPager;
    private ImagePagerAdapter pagerAdapter;
    /**
     * The layouts shown by the pager, one page each, in order.
     */
    private int[] layoutIds;

    Timer timer;
    Button startButton;
    SharedPreferences preferences;
    /**
     * Cancelling first stops the timer task from opening sign-in a second time. The flags clear
     * the existing task, so back does not return here.
     */
    View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            timer.cancel();
            Intent signIn = new Intent(getApplicationContext(), SignInActivity.class);
            startActivity(signIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Mode 0 is MODE_PRIVATE. The language falls back to FR when none is saved, and the locale
        // is set before the layout is inflated.
        preferences = getSharedPreferences(getString(R.string.settings), 0);
        String lang = preferences.getString("lang", "FR");
        DeviceUtils.setLocale(this, lang);

        setContentView(R.layout.activity_splash);
        viewPager = (SlidePager) findViewById(R.id.pager);
        timer = new Timer();
        layoutIds = new int[]{R.layout.page, R.layout.page2, R.layout.page3};
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        startButton = (Button) findViewById(R.id.btn_skip);
        startButton.setOnClickListener(skipClickListener);
        // Uses a ten-second period; SwitchPageTask decides when sign-in opens.
        startAutoSlide(10);
        // A fresh install has not booted yet: the boot receivers set their alarms now.
        sendBroadcast(new Intent("restart.sync.action").setPackage(getPackageName()));
    }

    @Override
    protected void onDestroy() {
        // Leaving the intro ends the auto-advance, so it cannot open sign-in later.
        timer.cancel();
        super.onDestroy();
    }

    public class ImagePagerAdapter extends SlidePagerAdapter {
        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is looked up again on every call. The returned view itself is the key
            // the pager later passes to isViewFromObject and destroyItem.
            inflater = (LayoutInflater)
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layoutIds[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layoutIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity comparison, which matches instantiateItem returning the view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    class SwitchPageTask extends TimerTask {

        @Override
        public void run() {
            // A TimerTask runs on the Timer's own thread, so pager and activity calls are posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Ticks at 0, 10, 20, 30 and 40 s call setCurrentItem with 0 to 4 and leave
                    // pageIndex at 5, and the tick at 50 s opens sign-in.
                    if (pageIndex > 4) {
                        timer.cancel();
                        Intent signIn = new Intent(getApplicationContext(), SignInActivity.class);
                        startActivity(signIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        viewPager.setCurrentItem(pageIndex++);
                    }
                }
            });
        }
    }


    SlidePager.PageChangeListener pageChangeListener = new SlidePager.PageChangeListener() {

        // This method will be invoked when a new page becomes selected.
        @Override
        public void onPageSelected(int position) {
            Drawable activeDot = ResourcesHelper.getDrawable(getResources(), R.drawable.nav_circle_active, null);
            Drawable inactiveDot = ResourcesHelper.getDrawable(getResources(), R.drawable.nav_circle_inactive, null);
            ImageView dot1 = (ImageView) findViewById(R.id.dot1);
            ImageView dot2 = (ImageView) findViewById(R.id.dot2);
            ImageView dot3 = (ImageView) findViewById(R.id.dot3);
            // The selected page's dot gets nav_circle_inactive and the other two get
            // nav_circle_active; positions outside 0 to 2 leave the dots unchanged.
            switch (position) {
                case 0:
                    dot1.setImageDrawable(inactiveDot);
                    dot2.setImageDrawable(activeDot);
                    dot3.setImageDrawable(activeDot);
                    break;
                case 1:
                    dot1.setImageDrawable(activeDot);
                    dot2.setImageDrawable(inactiveDot);
                    dot3.setImageDrawable(activeDot);
                    break;
                case 2:
                    dot1.setImageDrawable(activeDot);
                    dot2.setImageDrawable(activeDot);
                    dot3.setImageDrawable(inactiveDot);
                    break;
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int position) {
        }
    };
}
