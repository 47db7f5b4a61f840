/*
 * Shows a stored campaign image as a system overlay when the service is started for an incoming or
 * missed call. onStartCommand checks the on/off and signed-in flags in shared preferences.
 * pickCampaign then walks the stored campaigns and asks shouldDisplay whether each is still under
 * its display cap for the current period; when a period has lapsed on a campaign that has not
 * expired, shouldDisplay resets it in the database. handleAction sends a call event on a
 * background thread and calls showOverlay, which builds the view and adds it to the window
 * manager. The view's buttons hide the overlay and stop the service, and onDestroy detaches any
 * overlay still attached.
 */
package com.lannonix.blaan2.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;
import com.crashlytics.android.Crashlytics;
import com.lannonix.blaan2.R;

import java.io.File;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.List;

import app.ui.Logger;
import app.ui.ImageLoader;
import app.ui.EventSender;
import app.ui.DataManager;

public class PhoneCallService extends Service {

    /**
     * Opened on each start, from the file named by the shared_preferences_filename resource.
     */
    SharedPreferences preferences;
    /**
     * The overlay currently built; showOverlay replaces it and onDestroy removes it.
     */
    private View overlayView;
    /**
     * Caller number from the num extra, used for the contact-name lookup in buildOverlayView.
     */
    private String number;

    WindowManager windowManager;

    /**
     * The last list loaded by pickCampaign.
     */
    private List<Campaign> campaigns;
    private Campaign currentCampaign;

    private DataManager campaignDb;

    private long dayMillis = 86400000; // 1 etape: 86400 secondes
    private long weekMillis = dayMillis * 7;  // 1 etape: 7 jours
    /**
     * These periods are in milliseconds, while campaign timestamps are in seconds, so
     * shouldDisplay divides the period by 1000 before comparing.
     */
    private long monthMillis = dayMillis * 30;  // 1 etape: 30 jours


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {


            preferences = getSharedPreferences(getString(R.string.shared_preferences_filename), MODE_PRIVATE);

            // callUpdates defaults to true, so the overlay stays enabled unless the preference has
            // been stored as false.
            boolean isOnCall = preferences.getBoolean("callUpdates", true);

            if (!isOnCall) {
                return START_NOT_STICKY;
            }

            // pickCampaign reads through campaignDb, so it is created before the sign-in check.
            campaignDb = new DataManager();

            boolean isSignedIn = preferences.getBoolean("isSignedIn", false);


            if (isSignedIn) {
                // A campaign is picked, and any lapsed periods are reset in the database, before
                // the intent is examined.
                currentCampaign = pickCampaign();
                if (currentCampaign != null) {

                    if (intent != null) {

                        if (intent.getExtras() != null) {

                            // windowManager is assigned only here, and showOverlay and its callees
                            // depend on it.
                            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

                            campaignDb = new DataManager();

                            number = intent.getStringExtra("num");
                            String action = intent.getStringExtra("action");

                            // The action extra selects the overlay variant, and strings that no
                            // case matches show nothing.
                            handleAction(currentCampaign, action);
                        }

                    } else {
                        Log.i("HAMZA", "intent is null");
                    }

                } else {
                    Log.i("HAMZA", "camp is null");
                }
            }
        } catch (Exception ex) {
            Log.e("HAMZA", "ERROR : " + ex.getMessage());
        }

        return START_NOT_STICKY;
    }


    /**
     * Returns the first call campaign of findAll that passes shouldDisplay, or null. Campaigns
     * checked before the winner may already have had their period reset in the database.
     */
    private Campaign pickCampaign() throws SQLException {
        Campaign campaign = null;
        // With an empty table, the method returns null without loading any rows.
        if (campaignDb.getCampaignDao().count() > 0) {
            campaigns = campaignDb.getCampaignDao().findAll();
            if (campaigns.size() > 0) {
                // shouldDisplay can write to the database, so checking a campaign that loses out
                // may still reset its period.
                for (Campaign c : campaigns) {
                    if (!shouldDisplay(c)) {
                        continue;
                    }
                    campaign = c;
                    Log.e("HAMZAPHONE", "Now: " + System.currentTimeMillis() / 1000);
                    Log.e("HAMZAPHONE", "Capping: " + c.getCapping());
                    Log.e("HAMZAPHONE", "Frequance: " + c.getFrequance());
                    Log.e("HAMZAPHONE", "DisplayCount: " + c.getDisplayCount());
                    Log.e("HAMZAPHONE", "IsViewed: " + c.getIsViewed());

                    Log.e("HAMZAPHONE", "FirstDisplay: " + c.getFirstDisplay());
                    Log.e("HAMZAPHONE", "LastDisplay: " + c.getLastDisplay());
                    break;
                }
            } else {
                // Positive count but no campaigns loaded: clear and retry
                campaignDb.getCampaignDao().clear();
                return pickCampaign();
            }
        } else {
            return campaign;
        }
        return campaign;
    }

    private boolean shouldDisplay(Campaign c) throws SQLException {

        // Frequency: 1 = day, 2 = week, 3 = month, 4 = no period
        long max = 0;
        switch (c.getFrequance()) {
            case 1:
                max = dayMillis;
                break;
            case 2:
                max = weekMillis;
                break;
            case 3:
                max = monthMillis;
                break;
            // Frequency 4, or any unlisted value, leaves max at 0: no period, so a non-expired
            // campaign shows while displayCount < capping and is never reset.
            case 4:
                max = 0;
                break;
        }

        // Since && binds tighter than ||, this reads (no period and not expired) or (still inside
        // the period). Example: frequency 2, first display at 100000 s. At now = 500000 s the
        // elapsed 400000 is below 604800, so the result is displayCount < capping. At now = 800000
        // s the elapsed 700000 is not below 604800, so the else branch runs.
        if (max == 0 && !isExpired(c.getCampaignEndDate())
                || (System.currentTimeMillis() / 1000 - c.getFirstDisplay()) < (max / 1000)) {
            return c.getDisplayCount() < c.getCapping();
        } else {

            // A lapsed period on a campaign that has not expired starts a new period from now,
            // with a zero count. The change is saved and the campaign is shown. An expired
            // campaign is skipped.
            if (!isExpired(c.getCampaignEndDate())) {
                c.setFirstDisplay(System.currentTimeMillis() / 1000);
                c.setDisplayCount(0);
                c.setIsViewed(0);
                campaignDb.getCampaignDao().update(c);
                return true;
            }
            return false;
        }
    }

    /**
     * endDate is in seconds since the epoch, and a campaign ending exactly now already counts as
     * expired.
     */
    private boolean isExpired(Long endDate) {
        return endDate <= System.currentTimeMillis() / 1000;
    }


    private void handleAction(Campaign campaign, String action) {

        switch (action) {
            case "onIncomingCallStarted":
                // The event is sent on its own thread so the send does not hold up showOverlay on
                // the calling thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The event records the incoming-call string, the campaign id and the
                        // current time in seconds.
                        Events events = new Events(getString(R.string.event_incoming_call), String.valueOf(campaign.getCampaignId()), 0, System.currentTimeMillis() / 1000);
                        new EventSender(getApplicationContext()).getEventDao().send(events);
                    }
                }).start();
                // true marks the incoming-call layout, which keeps the accept and reject buttons.
                showOverlay(campaign, true);

                break;
            case "onMissedCall":
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Events events = new Events(getString(R.string.event_missed_call), String.valueOf(campaign.getCampaignId()), 0, System.currentTimeMillis() / 1000);
                        new EventSender(getApplicationContext()).getEventDao().send(events);
                    }
                }).start();
                // false marks the missed-call layout, which shows only a close button.
                showOverlay(campaign, false);

                break;
        }
    }


    /**
     * Reads the screen size, swaps any attached overlay for a freshly built one, then adds it as a
     * window locked to portrait.
     */
    public void showOverlay(final Campaign campaign, Boolean isReject) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // A call that comes while an earlier overlay is still attached replaces that overlay.
        if (overlayView != null && overlayView.getParent() != null) {
            windowManager.removeView(overlayView);
        }
        overlayView = buildOverlayView(inflater, isReject, widthPixels, heightPixels, campaign);
        if (overlayView == null) {
            return;
        }

        // TYPE_SYSTEM_ERROR places the window above ordinary app windows, FLAG_NOT_FOCUSABLE
        // leaves key input to the window behind, and TRANSLUCENT allows a see-through background.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // Below M an addView failure rises to onStartCommand's catch. From M on it is logged here,
        // leaving overlayView set but unattached, which onDestroy's getParent check then skips.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            windowManager.addView(overlayView, params);
        } else {
            try {
                windowManager.addView(overlayView, params);
            } catch (Exception e) {
                Log.e("HAMZA", "Error can draw : " + e.getMessage());
            }
        }

        // Returning true marks each touch that reaches the overlay root as handled; child buttons
        // still get their clicks first.
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    /**
     * Inflates a new layout on each call. Building the view also counts one display on the
     * campaign and saves it, so each call uses up one unit of the cap.
     */
    private View buildOverlayView(LayoutInflater inflater, boolean isReject, int widthPx, int heightPx, final Campaign campaign) {

        final View layout = inflater.inflate(R.layout.call_overlay, null);

        // inflater.inflate : create new view EACH TIME


        ImageView image = (ImageView) layout.findViewById(R.id.image);
        // Clears any image before the campaign picture is loaded.
        image.setImageResource(0);
        image.destroyDrawingCache();

        Button btnReject = (Button) layout.findViewById(2131689661);

        // On release strings starting "5." or "6.", reject only hides the overlay and stops the
        // service. Elsewhere it first ends the call through telephony reflection, then hides and
        // stops.
        btnReject.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Build.VERSION.RELEASE.startsWith("5.") || Build.VERSION.RELEASE.startsWith("6.")) {
                    if (overlayView != null)
                        overlayView.setVisibility(View.GONE);
                    stopSelf();
                } else {
                    // Errors inside endCallViaTelephony are caught there, so hiding and stopping
                    // still follow.
                    endCallViaTelephony(getApplicationContext());
                    overlayView.setVisibility(View.GONE);
                    stopSelf();
                }


            }
        });

        Button btnAccept = (Button) layout.findViewById(2131689660);
        // On 5.x and 6.x this hides and stops. Elsewhere it first answers the call with a
        // headset-hook key event, then hides and stops in every case.
        btnAccept.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Build.VERSION.RELEASE.startsWith("5.") || Build.VERSION.RELEASE.startsWith("6.")) {
                    overlayView.setVisibility(View.GONE);
                    stopSelf();
                } else {

                    // answerCallByMediaButton hides the overlay itself, and the null-guarded hide
                    // and stopSelf below run after both branches.
                    answerCallByMediaButton(getApplicationContext());
                }
                if (overlayView != null)
                    overlayView.setVisibility(View.GONE);
                stopSelf();


            }
        });
        if (campaign != null) {
            String path = campaign.getLocalPathPicture();
            File file = null;

            image = (ImageView) layout.findViewById(R.id.image);
            if (path != null)
                file = new File(path);

            // A readable local copy is used first; otherwise the picture is loaded by joining the
            // campaign's path to a fixed base URL.
            if (path != null && file.exists() && file.canRead()) {
                ImageLoader.with(this)
                        .loadFile(file)
                        .into(image);
            } else {
                ImageLoader.with(this)
                        .loadUrl("https://app.example/BE/" + campaign.getPathPicture())
                        .into(image);
            }

            // Each display sets viewed, adds one to the count and moves firstDisplay to now, so
            // the period in shouldDisplay runs from the latest display. Example: a daily campaign
            // with capping 3 reaches count 3 on its third display and is held back until a day
            // after that display.
            campaign.setIsViewed(1);
            campaign.setDisplayCount(campaign.getDisplayCount() + 1);
            campaign.setFirstDisplay(System.currentTimeMillis() / 1000);
            try {

                EventSender eventSender = new EventSender(getApplicationContext());
                // The update is saved through EventSender's campaign DAO, not campaignDb. A failed
                // save is only logged, and the view is still returned.
                eventSender.getCampaignDao().update(campaign);
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.error("Could not save Campaign update");
            }
        }

        TextView txtUser = (TextView) layout.findViewById(R.id.textView2);

        // Shows the contact's name when the number matches a contact, and the number itself
        // otherwise.
        String username = lookupContactName(number, getApplicationContext());
        txtUser.setText(username);
        // The missed-call variant hides the accept and reject buttons and the action row and shows
        // a close button that hides the layout and stops the service.
        if (!isReject) {

            ImageView btnClose = (ImageView) layout.findViewById(R.id.close);
            btnReject.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);
            btnClose.setVisibility(View.VISIBLE);

            LinearLayout action = (LinearLayout) layout.findViewById(R.id.action);
            action.setVisibility(View.GONE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { // button click handler
                    layout.setVisibility(View.GONE);
                    stopSelf();
                }
            });
        }

        return layout;
    }


    /**
     * Answers the ringing call with a headset-hook key-up event, sent as an ordered broadcast
     * limited to receivers holding CALL_PRIVILEGED, and hides the overlay.
     */
    private void answerCallByMediaButton(Context context) {
        Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON);
        buttonUp.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));

        context.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");
        overlayView.setVisibility(View.GONE);
    }


    /**
     * Looks the number up through the contacts phone-lookup URI and takes the display name of the
     * first row. It falls back to the number when there is no row or the query throws, and a
     * thrown exception is reported to Crashlytics.
     */
    private String lookupContactName(String phNumber, Context context) {
        String name = "";
        try {
            String[] projection = new String[]{
                    ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.PhoneLookup.NUMBER,
                    ContactsContract.PhoneLookup.HAS_PHONE_NUMBER
            };
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phNumber));
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                name = cursor.getString(nameIndex);
            }
            cursor.close();
        } catch (Exception exception) {
            Crashlytics.logException(exception);
        }
        return (name.equals("")) ? phNumber : name;
    }


    @SuppressWarnings({"rawtypes", "unchecked"})
    private void endCallViaTelephony(Context context) {
        try {
            // Get the TelephonyManager
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Get the getITelephony() method
            Class classTelephony = Class.forName(telephonyManager.getClass().getName());
            Method methodGetITelephony = classTelephony.getDeclaredMethod("getITelephony");

            // Ignore that the method is supposed to be private
            methodGetITelephony.setAccessible(true);

            // Invoke getITelephony() to get the ITelephony interface
            Object telephonyInterface = methodGetITelephony.invoke(telephonyManager);

            // Get the endCall method from ITelephony
            Class telephonyInterfaceClass = Class.forName(telephonyInterface.getClass().getName());
            Method methodEndCall = telephonyInterfaceClass.getDeclaredMethod("endCall");

            // Invoke endCall()
            methodEndCall.invoke(telephonyInterface);

        } catch (Exception ex) { // Many things can go wrong with reflection calls
            Crashlytics.logException(ex);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay window, when addView attached it, so it does not outlive the
        // service. Clearing the field prevents a second removal.
        if (overlayView != null && overlayView.getParent() != null) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.removeView(overlayView);
            overlayView = null;
        }
    }
}
