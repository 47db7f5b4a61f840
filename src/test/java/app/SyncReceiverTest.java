/*
 * Checks that the SyncReceiver alarm uploads pending events. The test first stores one unsynced
 * event, then starts the app to find the receiver's repeating alarm and fires it. It polls until
 * no unsynced events remain, then checks that the test backend received exactly that event. The
 * row must also stay in local storage and a last-sync time must be recorded.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.JsonArray;
import com.lannonix.blaan2.model.entity.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.ui.Alarms;
import app.ui.DataManager;
import app.ui.TestBackend;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SyncReceiverTest {

    @Test
    public void theSyncAlarmUploadsTheStoredEventsAndMarksThemSynced() throws Exception {
        BackendServer backend = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The timestamp is in seconds, from milliseconds divided by 1000.
        new DataManager().getEventsDao().send(new Events("play_video", "2", 0, System.currentTimeMillis() / 1000));
        ShadowAlarmManager.ScheduledAlarm alarm = Alarms.afterStart(app, SyncReceiver.class);
        // The interval is 1000 * 1000 = 1,000,000 ms.
        assertEquals(1000 * 1000, alarm.getIntervalMs());

        alarm.operation.send();
        JsonArray uploaded = backend.store().getAsJsonArray("events");
        // Waits at most 100 × 50 ms, about 5 seconds, idling the main looper each round so posted
        // work runs; it stops early once nothing is unsynced.
        for (int i = 0; i < 100 && !new DataManager().getEventsDao().getUnsyncedEvents().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(app.getMainLooper()).idle();
        }
        assertEquals(1, uploaded.size());
        assertEquals("play_video", uploaded.get(0).getAsJsonObject().get("TypeEvent").getAsString());
        assertTrue(new DataManager().getEventsDao().getUnsyncedEvents().isEmpty());
        // Syncing marks the event rather than deleting it, so the one row remains.
        assertEquals(1, new DataManager().getEventsDao().getAllLocalEvents().size());
        assertNotNull(new DataManager().getLogStore().getLastSync());
    }
}
