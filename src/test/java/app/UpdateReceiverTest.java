/*
 * Checks that the UpdateReceiver alarm stores the backend's update data and then starts
 * CampaignService. After firing the alarm, the test polls until four things are present: error
 * code 9, at least three cities, at least two categories, and a DelaySync entry in the secure
 * config. It then checks specific stored values, that the next started service is CampaignService,
 * and that a last-update time exists.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.ui.CampaignService;
import app.ui.Alarms;
import app.ui.DataManager;
import app.ui.SecureConfigLoader;
import app.ui.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

    @Test
    public void theUpdateAlarmStoresTheBackendDataThenStartsTheCampaignSync() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm = Alarms.afterStart(app, UpdateReceiver.class);
        assertEquals(1000 * 1000, alarm.getIntervalMs());
        // Clears services started during app start, so getNextStartedService below returns one
        // started by the alarm.
        shadowOf(app).clearStartedServices();

        alarm.operation.send();
        DataManager data = new DataManager();
        // Reads the config the receiver writes, through SecureConfigLoader over "random.xml" with
        // the given string.
        SecureConfigLoader config = new SecureConfigLoader(app,
                "9942ae2cd6dd0073bca4d4a3eb49121c6d2cfcc3deba81ced5007f1808610d8a226e41cd5ed5fa52eb2d082efbfd486638dbcccf9a8949fba48443610730d86e3d44",
                "random.xml");
        // Loops while any of the four pieces is still missing, for at most 100 rounds of 50 ms
        // with the main looper idled each time.
        for (int i = 0; i < 100 && (data.getErrorsManager().getErrorByCode(9).isEmpty() || data.getCityDao().getAll().size() < 3
                || data.categoryDao().getAll().size() < 2 || !config.contains("DelaySync")); i++) {
            Thread.sleep(50);
            shadowOf(app.getMainLooper()).idle();
        }
        assertEquals("1", config.getString("AuthMethodEnum", null));
        assertEquals(1000, config.getInt("DelaySync", 0));
        assertEquals("onboarding_ar.mp4", config.getString("VideoOnBoardingAr", null));
        // Relies on the stored city order: the second city's French name is "Rabat".
        assertEquals("Rabat", data.getCityDao().getAll().get(1).getFrench());
        assertEquals(2, data.categoryDao().getAll().size());
        // Error messages are looked up by the code as text, here "7".
        assertEquals("Vous n'avez pas assez de points", data.getErrorsManager().findByMessage("7").get(0).getFrench());
        assertEquals(CampaignService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(data.getLogStore().getLastUpdate());
    }
}
