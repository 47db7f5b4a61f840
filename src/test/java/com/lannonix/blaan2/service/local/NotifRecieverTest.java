/*
 * Tests the alarm-driven receiver that turns stored push campaigns into notifications and events.
 * Each test marks the user signed in through shared preferences and saves campaigns with a pending
 * notification row through pushCampaign. It then fires the alarm that Alarms.afterStart reports
 * for NotifReciever, by sending its PendingIntent and idling the main looper. The first test
 * checks that each firing shows one campaign, 21 then 22, and stores one unsynced event naming it.
 * The second checks that the campaign travels inside the notification's intent and is not notified
 * again an hour later.
 */
package com.lannonix.blaan2.service.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.model.entity.Notifications;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import app.ui.Alarms;
import app.ui.DataManager;

@RunWith(RobolectricTestRunner.class)
public class NotifRecieverTest {

    /**
     * Saves a campaign of type Pushs with the given id and frequency, and queues a Notifications
     * row for it stamped with the current time in seconds.
     */
    private static void pushCampaign(DataManager data, int id, int frequency) {
        Campaign campaign = new Campaign();
        campaign.setCampaignId(id);
        campaign.setCampaignName("Push " + id);
        campaign.setCampaignType("Pushs");
        campaign.setContentType("Flyer");
        campaign.setFrequance(frequency);
        data.saveCampaign(campaign);
        data.notifications().addNotification(new Notifications(0, id, System.currentTimeMillis() / 1000));
    }

    @Test
    public void eachNotificationAlarmShowsOnePushCampaignAndStoresItsEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the user signed in, in the preferences file named by that string resource, before
        // any alarm fires.
        app.getSharedPreferences(app.getString(2131231179), Context.MODE_PRIVATE).edit().putBoolean("isSignedIn", true).apply();
        DataManager data = new DataManager();
        pushCampaign(data, 21, 2);
        pushCampaign(data, 22, 2);
        ShadowAlarmManager.ScheduledAlarm alarm = Alarms.afterStart(app, NotifReciever.class);
        // The alarm repeats every 30 × 60 × 1000 = 1800000 ms, that is, every 30 minutes.
        assertEquals(30 * 60 * 1000, alarm.getIntervalMs());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // Fires the alarm as the system would; the broadcast runs only once the main looper is
        // idled.
        alarm.operation.send();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(1, notifications.size());
        List<Events> events = data.getEventsDao().getUnsyncedEvents();
        // The first unsynced event has the type held by that string resource, and the campaign id
        // 21 as its value.
        assertEquals(app.getString(2131231181), events.get(0).getType());
        assertEquals("21", events.get(0).getValue());

        alarm.operation.send();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(2, notifications.size());
        // The second firing shows campaign 22, stored as the second unsynced event.
        assertEquals("22", data.getEventsDao().getUnsyncedEvents().get(1).getValue());
    }

    @Test
    public void aLifeTimePushCampaignIsNotifiedOnceAndItsNotificationCarriesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(2131231179), Context.MODE_PRIVATE).edit().putBoolean("isSignedIn", true).apply();
        DataManager data = new DataManager();
        pushCampaign(data, 23, 4); // no end date, as the campaigns' data may come
        ShadowAlarmManager.ScheduledAlarm alarm = Alarms.afterStart(app, NotifReciever.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        alarm.operation.send();
        shadowOf(app.getMainLooper()).idle();

        // A tap hands the notification's intent to the screen through a Parcel.
        Parcel parcel = Parcel.obtain();
        // Writing the tap intent to a Parcel and reading it back runs the Campaign extra through
        // its Parcelable code, as a real delivery does.
        shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader the extras cannot rebuild a Campaign object.
        delivered.setExtrasClassLoader(Campaign.class.getClassLoader());
        Campaign carried = delivered.getParcelableExtra("PUSHMESSAGE");
        assertEquals(23, carried.getCampaignId());
        assertNull(carried.getCampaignEndDate());

        // Moves the stored last display back 3600 s, in the same seconds unit pushCampaign uses,
        // before firing again.
        Campaign shown = data.getCampaignDao().find(23);
        shown.setLastDisplay(shown.getLastDisplay() - 3600); // an hour later
        data.getCampaignDao().update(shown);
        alarm.operation.send();
        shadowOf(app.getMainLooper()).idle();
        // Still one event after the second firing, so the campaign was not notified a second time.
        assertEquals(1, data.getEventsDao().getUnsyncedEvents().size());
    }
}
