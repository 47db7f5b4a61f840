/*
 * Shows an incoming call with a stored call campaign, then checks the number shown, the accept and
 * reject row, the campaign's display count, the recorded event and that rejecting closes the
 * screen.
 */
package com.lannonix.blaan2.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ui.DataManager;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {

    @Test
    public void incomingCallShowsTheFirstCampaignCountsItAndSendsItsEvent() throws Exception {
        Campaign campaign = new Campaign();
        campaign.setCampaignId(5);
        campaign.setCampaignType("Appels");
        campaign.setCapping(2);
        campaign.setPathPicture("5.png");
        // Saved before the screen is built so it is the campaign the screen picks up on creation.
        new DataManager().saveCampaign(campaign);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallScreen.class)
                .putExtra("Action", "IncomingCallStarted").putExtra("Numbre", "0698765432");
        CallScreen screen = Robolectric.buildActivity(CallScreen.class, intent).setup().get();

        assertEquals("0698765432", ((TextView) screen.findViewById(R.id.incoming_phone)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_accept_reject).getVisibility());
        // The count goes from 0 to 1 because the screen displayed the campaign once.
        assertEquals(1, new DataManager().getCampaignDao().find(5).getDisplayCount());
        // The event is written off the main thread, so the test polls up to 100 times at 50 ms,
        // about five seconds; if still empty, get(0) fails the test.
        List<Events> events = new DataManager().getEventsDao().getUnsyncedEvents();
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            events = new DataManager().getEventsDao().getUnsyncedEvents();
        }
        assertEquals(screen.getString(R.string.CallingAccepted), events.get(0).getType());
        // The event's value is the campaign id as text.
        assertEquals("5", events.get(0).getValue());
        screen.findViewById(R.id.reject).performClick();
        // The debounced click listener is enabled again by a message on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, screen.isFinishing());
    }
}
