/*
 * Drives the call overlay from phone-state broadcasts. setUp marks the user as signed in, saves a
 * call campaign with id 9 and sends an idle state, so each test starts with no call in progress. A
 * test then sends states, takes the service start the receiver requested, runs that service by
 * hand through ServiceController, and reads the overlay as the last view added to the window
 * manager. Stored events, the display count, media-button broadcasts and stop requests show the
 * other effects.
 */
package com.lannonix.blaan2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.ui.DataManager;

/** A phone state broadcast reaches PhoneCallReceiver, which starts PhoneCallService; the overlay shows a campaign. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallServiceTest {

    private Application app;
    private ServiceController<PhoneCallService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sets isSignedIn in the preferences file named by that string resource, and a later test
        // writes callUpdates to the same file.
        app.getSharedPreferences(app.getString(2131231179), Context.MODE_PRIVATE).edit()
                .putBoolean("isSignedIn", true).apply();
        new DataManager().saveCampaign(campaign(9, "Appels"));
        // The idle broadcast sets a known last state, and the starts it triggers are cleared so
        // they are not mistaken for the test's own.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        shadowOf(app).clearStartedServices();
    }

    /**
     * A campaign valid for one more day (now plus 86400 s, in seconds), with a capping of 3 and a
     * frequency of 1.
     */
    private static Campaign campaign(int id, String type) {
        Campaign campaign = new Campaign();
        campaign.setCampaignId(id);
        campaign.setCampaignType(type);
        campaign.setCapping(3);
        campaign.setFrequance(1);
        campaign.setCampaignEndDate(System.currentTimeMillis() / 1000 + 86400);
        campaign.setPathPicture(id + ".png");
        return campaign;
    }

    private void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra("state", state).putExtra("incoming_number", "0612345678"));
        // The receiver runs on the main looper, so the looper is idled before the started services
        // are read.
        shadowOf(app.getMainLooper()).idle();
    }

    /** Runs the service the receiver started and returns the overlay it added, or null. */
    private View runService() {
        // Consumes the oldest start request not yet read and requires it to target
        // PhoneCallService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PhoneCallService.class.getName(), started.getComponent().getClassName());
        // Creates the service and delivers that intent with start id 1.
        service = Robolectric.buildService(PhoneCallService.class, started).create().startCommand(0, 1);
        return overlay();
    }

    private View overlay() {
        List<View> views = views();
        // The newest window is taken as the overlay, and an empty window list gives null.
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    private List<View> views() {
        return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** The system without the overlay grant: adding the window fails. */
    @Implements(className = "android.view.WindowManagerImpl")
    public static class OverlayRefused extends ShadowWindowManagerImpl {
        /**
         * Every addView throws BadTokenException, so no view is ever recorded in the window
         * manager.
         */
        @Implementation
        public void addView(View view, ViewGroup.LayoutParams params) {
            throw new WindowManager.BadTokenException("permission denied for window type 2010");
        }
    }

    private boolean headsetKeySent() {
        // ORs over every recorded broadcast and then clears them, so the next check sees only new
        // ones.
        boolean sent = false;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            sent |= Intent.ACTION_MEDIA_BUTTON.equals(broadcast.getAction());
        }
        shadowOf(app).clearBroadcastIntents();
        return sent;
    }

    private Events awaitEvent() throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about 5 s, because the event may be stored
        // after the service returns.
        for (int i = 0; i < 100; i++) {
            List<Events> events = new DataManager().getEventsDao().getUnsyncedEvents();
            if (!events.isEmpty()) return events.get(0);
            Thread.sleep(50);
        }
        throw new AssertionError("no event stored");
    }

    @Test
    public void missedCallShowsTheCampaignWithTheCloseIconAndStoresItsEvent() throws Exception {
        // Ringing followed by idle with no off-hook is a missed call, and the starts made during
        // ringing are cleared so runService gets the one from idle.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        shadowOf(app).clearStartedServices();
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        View overlay = runService();

        assertEquals(View.VISIBLE, overlay.findViewById(2131689658).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(2131689660).getVisibility());
        // The incoming_number extra is shown unchanged.
        assertEquals("0612345678", ((TextView) overlay.findViewById(com.zopim.android.sdk.R.id.textView2)).getText().toString());
        Events event = awaitEvent();
        assertEquals(app.getString(2131231129), event.getType());
        assertEquals("9", event.getValue());
        // One showing adds one display to campaign 9.
        assertEquals(1, new DataManager().getCampaignDao().find(9).getDisplayCount());
    }

    @Test
    public void ringingShowsTheIncomingCallOverlayWithTheCallersNumber() throws Exception {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        View overlay = runService();

        assertEquals(View.VISIBLE, overlay.findViewById(2131689661).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(2131689658).getVisibility());
        assertEquals("0612345678", ((TextView) overlay.findViewById(com.zopim.android.sdk.R.id.textView2)).getText().toString());
        assertEquals(app.getString(2131231132), awaitEvent().getType());
    }

    @Test
    public void acceptAnswersWithTheHeadsetKeyAndRejectEndsTheCallAndTheService() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // peek leaves the ringing intent in the queue for runService and keeps it, so a second
        // service can be started with it below.
        Intent ringing = shadowOf(app).peekNextStartedService();
        runService().findViewById(2131689660).performClick();
        // This click answers the call through a media-button broadcast and stops the service.
        assertTrue(headsetKeySent());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The first service is destroyed before a second one is started on the same ringing
        // intent.
        service.destroy();

        service = Robolectric.buildService(PhoneCallService.class, ringing).create().startCommand(0, 1);
        overlay().findViewById(2131689661).performClick();
        // The other button sends no media-button broadcast but still stops the service.
        assertFalse(headsetKeySent());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aSecondCallReplacesTheFirstCallsOverlay() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        View first = runService();
        // A second start command reaches the same service: one window must remain and it must be a
        // new view, so the first overlay was removed.
        service.startCommand(0, 2);
        assertEquals(1, views().size());
        assertNotSame(first, overlay());
    }

    @Test
    public void aLifeTimeCallCampaignShowsNoMoreThanItsCapping() throws Exception {
        DataManager data = new DataManager();
        Campaign call = data.getCampaignDao().find(9);
        call.setFrequance(4);
        call.setCapping(2);
        // With frequency 4 and capping 2 written back to the DAO, the first two runs below show an
        // overlay and the third shows none.
        data.getCampaignDao().update(call);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        Intent ringing = shadowOf(app).peekNextStartedService();
        assertNotNull(runService());
        service.destroy();
        service = Robolectric.buildService(PhoneCallService.class, ringing).create().startCommand(0, 1);
        assertNotNull(overlay());
        service.destroy();
        Robolectric.buildService(PhoneCallService.class, ringing).create().startCommand(0, 1);
        // The earlier services were destroyed, so any overlay present here would have come from
        // the third run.
        assertNull(overlay());
    }

    @Test
    @Config(shadows = OverlayRefused.class)
    public void aServiceWhoseOverlayWasRefusedIsDestroyedCleanly() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // With every window add refused, the service shows nothing, and destroying it afterwards
        // must not throw.
        assertNull(runService());
        service.destroy();
    }

    @Test
    public void nothingShowsWhenCallUpdatesAreOff() {
        // Writing callUpdates as false to the same preferences file must stop both the overlay and
        // the event.
        app.getSharedPreferences(app.getString(2131231179), Context.MODE_PRIVATE).edit()
                .putBoolean("callUpdates", false).apply();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNull(runService());
        assertTrue(new DataManager().getEventsDao().getUnsyncedEvents().isEmpty());
    }

    @Test
    public void anAnsweredCallsEndStopsTheServiceWhoseOverlayThenLeaves() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNotNull(runService());
        // Drains the stop requests made while ringing, so the stop read after idle comes from the
        // end of the call.
        while (shadowOf(app).getNextStoppedService() != null) {
            // the stops asked before the call was answered
        }
        // Off-hook followed by idle is the end of an answered call.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(PhoneCallService.class.getName(), stopped.getComponent().getClassName());
        service.destroy(); // as the system does with a service asked to stop
        // Destroying the service removes its overlay from the window manager.
        assertNull(overlay());
    }

    @Test
    public void aCallShowsNoPushCampaignWhenTheCallCampaignHasEnded() throws Exception {
        DataManager data = new DataManager();
        Campaign call = data.getCampaignDao().find(9);
        // Ends the call campaign one second before now.
        call.setCampaignEndDate(System.currentTimeMillis() / 1000 - 1);
        data.getCampaignDao().update(call);
        // A valid push campaign exists, yet it is not shown in place of the ended call campaign.
        data.saveCampaign(campaign(10, "Pushs"));
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertNull(runService());
    }

    @Test
    public void answeredCallWhoseBroadcastLacksTheNumberIsNotAMissedCall() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        shadowOf(app).clearStartedServices();
        // Off-hook without the incoming_number extra.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra("state", TelephonyManager.EXTRA_STATE_OFFHOOK));
        shadowOf(app.getMainLooper()).idle();
        // The start made for this state carries no action extra, so it is not handled as a missed
        // call.
        assertNull(shadowOf(app).getNextStartedService().getStringExtra("action"));
    }
}
