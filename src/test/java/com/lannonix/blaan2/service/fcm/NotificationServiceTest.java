/*
 * Drives the push-message service and the token-refresh service under Robolectric and checks what
 * they leave behind. Each push is a messaging-event Intent with Type, Message and Data extras, run
 * through a newly built NotificationService. The notification posted under id 0 is then read back
 * from the shadow NotificationManager to check its title, its text and the screen its tap opens.
 * The token test signs in on a backend from TestBackend, stores the phone in shared preferences,
 * runs PushIDService, and polls the backend account until its PushId holds the current instance
 * token.
 */
package com.lannonix.blaan2.service.fcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.lannonix.blaan2.R;
import com.lannonix.blaan2.ui.CouponsTest;
import com.lannonix.blaan2.ui.activities.Luncher;
import com.lannonix.blaan2.ui.activities.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.TestBackend;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: push messages become notifications, and the push token reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /**
     * Robolectric's application for these tests; its shadow records started activities, and its
     * NotificationManager keeps the posted notifications.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachMessageTypePostsANotificationThatOpensItsScreen() {
        // Synchro and Clean pushes both lead to Main; each push reuses id 0, so every check reads
        // only the latest one.
        assertOpens("Synchro", Main.class);
        assertOpens("Clean", Main.class);
        // The Lead notification is still unread when the Level one comes: its tap opens Superblaan.
        assertOpens("Lead", Luncher.class);
        assertEquals("super", assertOpens("Level", Luncher.class).getStringExtra("isSuperBlaan"));
        // Besides the notifications, the pushes so far have started Luncher directly with the same
        // super extra; getNextStartedActivity takes the earliest start the shadow recorded.
        Intent openedAtOnce = shadowOf(app).getNextStartedActivity();
        assertEquals(Luncher.class.getName(), openedAtOnce.getComponent().getClassName());
        assertEquals("super", openedAtOnce.getStringExtra("isSuperBlaan"));
        // Promo opens Luncher as well, with no extra checked.
        assertOpens("Promo", Luncher.class);
    }

    @Test
    public void tokenRefreshPutsTheTokenOnTheSignedInAccount() throws Exception {
        // Starts the backend that the app's ApiService talks to; store() exposes its accounts as
        // JSON.
        BackendServer backend = TestBackend.start();
        String phone = "+212600000001";
        CouponsTest.signIn(backend);
        // commit rather than apply, so the phone number is on disk before the service runs.
        app.getSharedPreferences(app.getString(R.string.shards), Context.MODE_PRIVATE).edit()
                .putString("PhoneNumber", phone).commit();
        // Sends the instance-id refresh event to a built PushIDService; startCommand(0, 1) passes
        // no flags and start id 1.
        Robolectric.buildService(PushIDService.class, new Intent(FirebaseInstanceIdService.INSTANCE_ID_EVENT))
                .create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The send completes off the test thread, so the loop polls for up to 10000 ms. Each round
        // idles the main looper and sleeps 20 ms, and the test fails with "token not sent" once
        // the deadline passes.
        long end = System.currentTimeMillis() + 10000;
        while (!backend.store().getAsJsonArray("accounts").get(0).getAsJsonObject().get("PushId").toString().contains(token)) {
            assertTrue("token not sent", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Pushes one message of the given type, checks the notification it leaves, and returns the tap
     * intent so callers can inspect its extras.
     */
    private Intent assertOpens(String type, Class<?> screen) {
        Intent push = new Intent(FirebaseMessagingService.MESSAGING_EVENT)
                .putExtra("Type", type).putExtra("Message", "Title " + type).putExtra("Data", "Text " + type);
        Robolectric.buildService(NotificationService.class, push).create().startCommand(0, 1);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Title " + type, shadowOf(shown).getContentTitle().toString());
        assertEquals("Text " + type, shadowOf(shown).getContentText().toString());
        // getSavedIntent returns the Intent wrapped by the PendingIntent; its component names the
        // screen a tap opens.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), opens.getComponent().getClassName());
        return opens;
    }
}
