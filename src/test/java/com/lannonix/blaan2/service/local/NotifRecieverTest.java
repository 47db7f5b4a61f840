package com.lannonix.blaan2.service.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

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

    private static void pushCampaign(DataManager data, int id) {
        Campaign campaign = new Campaign();
        campaign.setCampaignId(id);
        campaign.setCampaignName("Push " + id);
        campaign.setCampaignType("Pushs");
        campaign.setContentType("Flyer");
        campaign.setFrequance(2);
        data.saveCampaign(campaign);
        data.notifications().addNotification(new Notifications(0, id, System.currentTimeMillis() / 1000));
    }

    @Test
    public void eachNotificationAlarmShowsOnePushCampaignAndStoresItsEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(2131231179), Context.MODE_PRIVATE).edit().putBoolean("isSignedIn", true).apply();
        DataManager data = new DataManager();
        pushCampaign(data, 21);
        pushCampaign(data, 22);
        ShadowAlarmManager.ScheduledAlarm alarm = Alarms.afterStart(app, NotifReciever.class);
        assertEquals(30 * 60 * 1000, alarm.getIntervalMs());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        alarm.operation.send();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(1, notifications.size());
        List<Events> events = data.getEventsDao().getUnsyncedEvents();
        assertEquals(app.getString(2131231181), events.get(0).getType());
        assertEquals("21", events.get(0).getValue());

        alarm.operation.send();
        shadowOf(app.getMainLooper()).idle();
        assertEquals(2, notifications.size());
        assertEquals("22", data.getEventsDao().getUnsyncedEvents().get(1).getValue());
    }
}
