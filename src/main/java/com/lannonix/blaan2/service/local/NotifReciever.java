/*
 * Runs on each alarm broadcast to show at most one locally stored campaign notification, honouring
 * per-campaign frequency caps. For a signed-in user, onReceive walks the stored Notifications
 * rows, looks up each row's Campaign and asks shouldNotify whether it may be shown. The first row
 * that passes is posted by showNotification, marked as shown, stamped and saved, and the loop
 * stops. shouldNotify turns the campaign frequency into a period; resetCappingIfExpired and
 * isWithinPeriod use the campaign's last display time to decide whether the cap still holds or has
 * run out.
 */
package com.lannonix.blaan2.service.local;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.util.Log;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.model.entity.Notifications;
import com.lannonix.blaan2.ui.activities.ImageFullScreen;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;
import java.util.List;

import app.ui.DataManager;
import app.ui.NotificationHelper;
import app.ui.RewardActivity;

public class NotifReciever extends BroadcastReceiver {
    NotificationManager notificationManager;
    SharedPreferences preferences;
    /**
     * Period lengths are in milliseconds; a month is counted as 30 days, 2592000000 ms.
     */
    private long dayMillis = 86400000;
    private long weekMillis = 604800000;
    private long monthMillis = 2592000000l;
    DataManager dbManager = new DataManager();
    /**
     * showNotification needs this for system services and intents, so onReceive must set it first.
     */
    Context context = null;


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("NotifDebug", "NotifReciever runns . " + System.currentTimeMillis() / 1000);
        this.preferences = context.getSharedPreferences(context.getString(R.string.shared_preferences_filename), Context.MODE_PRIVATE);
        boolean isSignedIn = this.preferences.getBoolean("isSignedIn", false);
        if (isSignedIn) {
            this.context = context;
            // The loop takes the first qualifying row in the order this list returns, so that
            // order decides which campaign wins on each run.
            List<Notifications> notiflist = getNotifications();
            if (notiflist != null && notiflist.size() > 0) {
                for (Notifications line : notiflist) {
                    Campaign c = dbManager.getCampaignDao().find(line.getCampId());
                    if (c != null) {
                        // Checking the cap can itself write to the database when a period has
                        // expired.
                        if (shouldNotify(c, line)) {
                            showNotification(c);
                            // A value of 1 marks the row as shown within the current period, which
                            // blocks it until the period expires.
                            line.setShouldBeShown(1);
                            line.setDateNotif(System.currentTimeMillis() / 1000);
                            c.setLastDisplay(System.currentTimeMillis() / 1000);
                            try {
                                dbManager.getCampaignDao().update(c);
                                dbManager.getNotificationDao().update(line);
                                // Both the success and the failure path stop the loop, so one
                                // broadcast posts at most one notification.
                                break;
                            } catch (SQLException e) {
                                Crashlytics.logException(e);
                                break;
                            }
                        } else {
                            Crashlytics.log(1, "notification", "sould not notif camp");
                            Log.e("NotifDebug", "CAMP SHOULD NOT NOTIF");
                        }
                    } else {
                        Crashlytics.log(1, "notification", "camp not found");
                        Log.e("NotifDebug", "CAMPAING NOT FOUND");
                    }

                }
            } else {
                Crashlytics.log(1, "notification", "camp not found");
                Log.e("NotifDebug", "emptylist");
            }
        }
    }

    //retourn true or false in order to notify or not
    public boolean shouldNotify(Campaign c, Notifications notif) {
        // Frequency 1, 2 and 3 map to a day, a week and a 30-day month; 4 and any other value
        // leave the period at 0, which isWithinPeriod treats as never ending, so such a row is
        // shown only once.
        long periode = 0;
        switch (c.getFrequance()) {
            case 1: //Daily
                periode = dayMillis;
                break;
            case 2: //Weekly
                periode = weekMillis;
                break;
            case 3: //Monthly
                periode = monthMillis;
                break;
            case 4: //Life Time
                break;
            default:         //life time
        }
        return resetCappingIfExpired(c, periode, notif);

    }

    /**
     * Inside the period the row may show only if it has not been shown yet; once the period has
     * passed, the cap is reset by restarting the period at now and clearing the shown mark, and
     * the row is allowed. If saving the reset fails, false is returned so nothing is shown on this
     * run.
     */
    public boolean resetCappingIfExpired(Campaign c, long periode, Notifications notif) {
        if (isWithinPeriod(c.getLastDisplay(), periode)) {
            return (notif.getShouldBeShown() == 0);
        } else {
            Log.e("NotifDebug", "reseting capping!" + System.currentTimeMillis() / 1000);
            c.setLastDisplay(System.currentTimeMillis() / 1000);
            notif.setShouldBeShown(0);
            try {
                dbManager.getCampaignDao().update(c);
                dbManager.getNotificationDao().update(notif);
                Log.e("NotifDebug", "reseted capping!" + System.currentTimeMillis() / 1000);
                return true;
            } catch (SQLException e) {
                Log.e("NotifDebug", System.currentTimeMillis() / 1000 + "Erreur : " + e.getMessage());
                Crashlytics.logException(e);
                return false;
            }
        }
    }

    /**
     * dateDisplay is in seconds, so the period is converted from milliseconds before comparing.
     * For daily, 86400000 becomes 86400; shown at 1000 with now at 50000 gives 49000, still
     * within; with now at 90000 it gives 89000, past it, so the cap resets.
     */
    public boolean isWithinPeriod(long dateDisplay, long periode) {
        long currentDate = System.currentTimeMillis() / 1000;
        periode = periode / 1000;
        long comp = currentDate - dateDisplay;
        // A period of 0 (life time) never ends.
        return periode == 0 || comp <= periode;
    }

    public List<Notifications> getNotifications() {
        return dbManager.getNotificationDao().getAll();
    }

    public void showNotification(Campaign campaign) {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent myIntent = null;
        // Flyer campaigns open the full screen image viewer
        if (campaign.getContentType().equalsIgnoreCase("Flyer")) {
            myIntent = new Intent(context, ImageFullScreen.class);
        } else {
            myIntent = new Intent(context, RewardActivity.class);
            myIntent.putExtra("force_fullscreen", true);
        }
        myIntent.putExtra("imnotif", "imnotif");
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A unique action per post makes this Intent differ from earlier ones, so
        // PendingIntent.getActivity with request code 0 and no flags does not hand back an older
        // pending intent carrying another campaign's extras.
        myIntent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle myBundle = new Bundle();
        // The whole Campaign is passed as a Parcelable under "PUSHMESSAGE" for the opened activity
        // to read.
        myBundle.putParcelable("PUSHMESSAGE", campaign);
        myIntent.putExtras(myBundle);
        PendingIntent pi = PendingIntent.getActivity(context, 0,
                myIntent, 0);
        NotificationHelper.Builder mBuilder = new NotificationHelper.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pi)
                .setContentTitle(campaign.getCampaignName())
                .setContentText(campaign.getDescription())
                .setLights(Color.RED, 3000, 3000)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationHelper.BigTextStyle().bigText(campaign.getDescription()));
        // The tag includes the campaign id, so different campaigns keep separate notifications
        // while a repeat of the same campaign replaces its own.
        notificationManager.notify(R.string.general_notification_tag + "_" + String.valueOf(campaign.getCampaignId()), R.string.app_name, mBuilder.build());
        // Each post is also recorded as an in-app notification event carrying the campaign id and
        // the time in seconds.
        Events evt = new Events(context.getString(R.string.EVENT_IN_APP_NOTIF), String.valueOf(campaign.getCampaignId()), 0, System.currentTimeMillis() / 1000);
        dbManager.getEventDao().send(evt);
        Log.e("NotifDebug", "Lanshing notif for : " + campaign.getCampaignId());
    }

}
