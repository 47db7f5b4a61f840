/*
 * Checks that the ConnectionChangeReceiver declared for connectivity broadcasts passes network
 * changes on to listeners added to it. The test takes the receiver instance Robolectric registered
 * for CONNECTIVITY_ACTION and adds a listener that records "up" and "down". It then sends one
 * connected and one disconnected broadcast and expects the calls in that order.
 */
package com.lannonix.blaan2.service.local;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeReceiverTest {

    @Test
    public void connectivityChangesReachTheListenersOfTheDeclaredReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        // get(0) takes the first receiver registered for this action; the cast fails if that is
        // not a ConnectionChangeReceiver.
        ConnectionChangeReceiver receiver = (ConnectionChangeReceiver)
                shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).get(0);
        final List<String> calls = new ArrayList<>();
        receiver.addListener(new ConnectionChangeReceiver.ConnectionListener() {
            @Override
            public void onDisconnected() {
                calls.add("down");
            }

            @Override
            public void onConnected() {
                calls.add("up");
            }
        });
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Broadcasts are delivered on the main looper, so the looper is idled after each send,
        // before the next network state is set.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        shadowOf(app.getMainLooper()).idle();
        // The no-connectivity broadcast goes out with no active network set, so both the extra and
        // the manager report the device offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(app.getMainLooper()).idle();
        assertEquals(Arrays.asList("up", "down"), calls);
    }
}
