/*
 * Runs CampaignService synchronously as a signed-in user against the test backend. The test checks
 * that three campaigns are stored with downloaded pictures and that campaign 2 is queued once as a
 * notification. It also checks that one system notification appears with an in-app event recorded,
 * and that campaign 3's display count reaches 1. A second sync must add neither another
 * notification row nor another notification.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CampaignServiceTest {

    @Test
    public void syncStoresTheCampaignsWithCachedPicturesQueuesEachPushOnceAndNotifiesInApp() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Stores "isSignedIn" as true in the pref_file preferences before the service runs.
        app.getSharedPreferences(app.getString(R.string.pref_file), Context.MODE_PRIVATE).edit().putBoolean("isSignedIn", true).apply();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        CampaignService service = Robolectric.buildService(CampaignService.class).create().get();

        // Called directly, so the work runs on the test thread; downloads and callbacks finish
        // later, hence the polling.
        service.onHandleIntent(new Intent(app, CampaignService.class));
        DataManager data = new DataManager();
        // Polls until a notification is shown, a notification row exists, and campaign 1 has a
        // local picture path, for at most about 5 seconds.
        for (int i = 0; i < 100 && (notifications.size() == 0 || data.getNotificationDao().getAll().isEmpty()
                || data.campaigns().find(1) == null || data.campaigns().find(1).getLocalPathPicture() == null); i++) {
            Thread.sleep(50);
            shadowOf(app.getMainLooper()).idle();
        }
        // Campaigns 1 to 3 must each point to a non-empty picture file.
        for (int id = 1; id <= 3; id++) {
            Campaign campaign = data.campaigns().find(id);
            assertTrue(new File(campaign.getLocalPathPicture()).length() > 0);
        }
        // The queued notification row belongs to campaign 2.
        assertEquals(2, data.getNotificationDao().getAll().get(0).getCampId());
        assertEquals(1, notifications.size());
        // The earliest unsynced event has the type named by EVENT_IN_APP_NOTIF.
        assertEquals(app.getString(R.string.EVENT_IN_APP_NOTIF), data.getEventsDao().getUnsyncedEvents().get(0).getType());
        // The in-app campaign's display counts against its capping of 1.
        assertEquals(1, data.campaigns().find(3).getDisplayCount());

        // A second sync (the push's picture path cleared, to see its download end) keeps one row.
        Campaign push = data.campaigns().find(2);
        push.setLocalPathPicture(null);
        data.campaigns().update(push);
        service.onHandleIntent(new Intent(app, CampaignService.class));
        // Waits for campaign 2's picture path to be set again, which marks the end of the second
        // sync's download.
        for (int i = 0; i < 100 && data.campaigns().find(2).getLocalPathPicture() == null; i++) {
            Thread.sleep(50);
            shadowOf(app.getMainLooper()).idle();
        }
        // Still one row and one notification, so the same push is not queued twice.
        assertEquals(1, data.getNotificationDao().getAll().size());
        assertEquals(1, notifications.size());
    }
}
