/*
 * Displays a campaign picture during call events named in the launching intent. onCreate reads the
 * "Action" and "Numbre" extras, and pickCampaign fetches a campaign from the local store.
 * handleAction then inflates the layout, sends a call event from a background thread, and either
 * fills the screen for an incoming or missed call or finishes for an ended one. Each screen shown
 * raises the campaign's stored display count by one. The accept and reject buttons, wired through
 * the view binding, only act on the call below Lollipop, and both always close the screen.
 */
package com.lannonix.blaan2.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import app.ui.BaseDigitsActivity;
import app.ui.DataManager;
import app.ui.DeviceUtils;
import app.ui.EventSender;
import app.ui.ImageLoader;

/**
 * Full-screen portrait screen shown for call events. It shows the first stored campaign's picture
 * and counts one more display of it. isActive and currentActivity are static, so they reflect the
 * most recently created instance process-wide; currentActivity is cleared when that instance is
 * destroyed.
 */
public class CallScreen extends BaseDigitsActivity {
    /**
     * Holds the result of the last findAll in pickCampaign; only its first entry is ever used.
     */
    private List<Campaign> campaigns;
    /**
     * Set in onCreate before handleAction runs, because the background thread in logCallEvent
     * reads this field rather than a parameter.
     */
    private Campaign campaign;
    private DataManager campaignStore;
    public static boolean isActive = false;
    public static Activity currentActivity;
    /**
     * Private preferences file named by R.string.SHARED_PREF; only the "lang" key is read here.
     */
    SharedPreferences prefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        prefs = this.getSharedPreferences(
                getString(R.string.SHARED_PREF), Context.MODE_PRIVATE);
        // Window features must be requested before any content view is set; setContentView only
        // happens later in handleAction, so this order keeps the request valid.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CallScreen.currentActivity = this;
        campaignStore = new DataManager();
        Intent intent = getIntent();
        // Either extra may be absent; the action is only used when the intent carries "Action",
        // and the number only feeds the incoming-call text.
        String action = intent.getStringExtra("Action");
        String phone = intent.getStringExtra("Numbre");
        // Runs before handleAction inflates the layout, with "FR" when no language preference is
        // stored.
        DeviceUtils.setLocale(this,prefs.getString("lang","FR"));

        // Without an "Action" extra, or with no stored campaign, no layout is set, so the screen
        // stays empty but is still marked active.
        if (intent.hasExtra("Action")) {
            campaign = pickCampaign();
            if (campaign != null)
                handleAction(campaign, action, phone);
        }

        CallScreen.isActive = true;
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isActive is reset unconditionally, while currentActivity is only cleared when it still
        // points at this instance, so a newer instance keeps its own reference.
        CallScreen.isActive = false;
        if (CallScreen.currentActivity == this)
            CallScreen.currentActivity = null;
    }

    @OnClick(R.id.reject)
    void reject(View view) {
        // Below API 21 the call is ended through reflection: getITelephony is read off the
        // TelephonyManager's runtime class, then endCall is invoked on the object it returns. From
        // Lollipop up nothing is done to the call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                Class c = Class.forName(tm.getClass().getName());

                Method m = c.getDeclaredMethod("getITelephony");
                m.setAccessible(true);
                Object telephonyService = m.invoke(tm); // Get the internal ITelephony object
                c = Class.forName(telephonyService.getClass().getName()); // Get its class
                m = c.getDeclaredMethod("endCall"); // Get the "endCall()" method
                m.invoke(telephonyService); // Invoke endCall()

            } catch (Exception e) {
                // Any reflection failure, such as a missing method, an access error or an
                // invocation error, is only logged, and the screen still closes.
                e.printStackTrace();
            }
        }
        finish();
    }

    @OnClick(R.id.accept)
    void accept(View view) {
        // Below API 21 a headset-hook key-up is sent as an ordered media-button broadcast,
        // delivered only to receivers holding CALL_PRIVILEGED; later versions just close the
        // screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
            buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
            this.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");
        }
        finish();
    }

    /**
     * Inflates and binds the layout first, so the view lookups in the show methods find their
     * views. An action matching none of the three cases leaves the bound layout with no picture
     * and sends no event.
     */
    private void handleAction(Campaign campaign, String action, String num) {
        setContentView(R.layout.activity_call_screen);
        ButterKnife.bind(this);
        // IncomingCallStarted logs with (false,false), which logCallEvent maps to CallingAccepted.
        // IncomingCallEnded logs (true,false), which sends CallingStarted, then finishes.
        // MissedCall logs (true,true), which also sends CallingStarted.
        switch (action) {
            case "IncomingCallStarted":
                logCallEvent(false,false);
                showIncomingCall(campaign,num);
                break;
            case "IncomingCallEnded":
                logCallEvent(true,false);
                finish();
                break;
            case "MissedCall":
                logCallEvent(true,true);
                showMissedCall(campaign,num);
                break;
        }
    }

    // Returns the first stored campaign; drops the oldest entry and retries when the list comes back empty
    private Campaign pickCampaign() {
        // A count above zero with an empty findAll result makes the store be cleared and the
        // lookup repeated. The recursion stops once count reports zero or findAll returns a
        // campaign. An empty store returns null, which skips handleAction.
        if (campaignStore.campaignDao().count() > 0) {
            campaigns = campaignStore.campaignDao().findAll();
            if (campaigns.size() > 0)
                return campaigns.get(0);
            else {
                campaignStore.campaignDao().clear();
                return pickCampaign();
            }
        }
        return null;
    }

    /**
     * Sends on a new thread, so the caller never waits on the send. Of the four flag pairs,
     * (true,true) and (true,false) send CallingStarted, (false,false) sends CallingAccepted, and
     * (false,true) sends nothing.
     */
    private void logCallEvent(final Boolean start, final Boolean missed) {
        new Thread() {
            @Override
            public void run() {

                // Timestamps are whole seconds, so 5432100 ms becomes 5432. The campaign id comes
                // from the field, read on this worker thread.
                if (start && missed)
                    new EventSender(getApplicationContext()).getService().send(new Events(getString(R.string.CallingStarted), String.valueOf(campaign.getCampaignId()), 0, System.currentTimeMillis() / 1000));
                else if (start && !missed)
                    new EventSender(getApplicationContext()).getService().send(new Events(getString(R.string.CallingStarted), String.valueOf(campaign.getCampaignId()), 0, System.currentTimeMillis() / 1000));
                else if (!start && !missed)
                    new EventSender(getApplicationContext()).getService().send(new Events(getString(R.string.CallingAccepted), String.valueOf(campaign.getCampaignId()), 0, System.currentTimeMillis() / 1000));

            }
        }.start();
    }

    /**
     * Hides the accept/reject row and the bottom bar, sets the image to wrap its content, then
     * loads the picture scaled to the screen size.
     */
    private void showMissedCall(Campaign campaign,String phone) {
        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout ll_accept_reject = (LinearLayout) findViewById(R.id.ll_accept_reject);
        ll_accept_reject.setVisibility(View.GONE);
        LinearLayout ll_bottom=(LinearLayout)findViewById(R.id.ll_bottom);
        ll_bottom.setVisibility(View.GONE);
        String localPath = campaign.getLocalPathPicture();
        File file = null;
        if (localPath != null)
            file = new File(localPath);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // file is non-null whenever localPath is, so the short-circuit keeps exists() and
        // canRead() from running on null. A missing or unreadable local copy falls back to the
        // remote URL built from getPathPicture.
        if (localPath != null &&
                file.exists() &&
                file.canRead()) {
            ImageLoader
                    .with(this)
                    .loadFile(file)
                    .override(point.x, point.y)
                    .into(imageView);
        } else {
            ImageLoader
                    .with(this)
                    .loadUrl("https://media.example/BE/" + campaign.getPathPicture())
                    .override(point.x, point.y)

                    .into(imageView);

        }
        // Counts this display from the count carried by the in-memory campaign object.
        recordDisplay(campaign.getCampaignId(), campaign.getDisplayCount());
    }

    private void showIncomingCall(Campaign campaign,String phone) {
        ImageView imageView = (ImageView) findViewById(R.id.image);
        TextView incomingPhone = (TextView)findViewById(R.id.incoming_phone);
        // The number comes straight from the "Numbre" extra and may be null.
        incomingPhone.setText(phone);
        String localPath = campaign.getLocalPathPicture();
        File file = null;
        if (localPath != null)
            file = new File(localPath);
        // Makes the same local-file-or-URL choice as showMissedCall, but without resizing to the
        // screen.
        if (localPath != null &&
                file.exists() &&
                file.canRead()) {
            ImageLoader
                    .with(this)
                    .loadFile(file)
                    .into(imageView);
        } else {
            ImageLoader.with(this).loadUrl("https://media.example/BE/" + campaign.getPathPicture()).into(imageView);
        }

        recordDisplay(campaign.getCampaignId(), campaign.getDisplayCount());
    }

    /**
     * Writes displayCount + 1 for the given id, so a count of 4 becomes 5. The new value is based
     * on the count passed in, not one re-read from the store.
     */
    private void recordDisplay(int campaignId, int displayCount) {
        campaignStore.campaignDao().updateDisplayCount(campaignId, displayCount + 1);
    }
}
