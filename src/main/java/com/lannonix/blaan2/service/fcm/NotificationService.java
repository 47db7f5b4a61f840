/*
 * Turns each incoming push message's data payload into a system notification whose tap opens an
 * activity chosen by the payload's "Type" value. onMessageReceived picks and prepares the target
 * Intent, then passes it with the "Data" and "Message" strings to showNotification, which wraps it
 * in a PendingIntent and posts it. For type "Level" the target activity is also started at once,
 * before the notification is posted.
 */
package com.lannonix.blaan2.service.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.ui.activities.Luncher;
import com.lannonix.blaan2.ui.activities.Main;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.ui.NotificationHelper;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final String type = remoteMessage.getData().get("Type");
        final String referer = remoteMessage.getData().get("Data");
        final String message = remoteMessage.getData().get("Message");
        // Main stays the target when "Type" is missing, "Synchro" or "Clean"; "Lead" and any
        // unrecognised type switch to Luncher.
        Intent intent = new Intent(this, Main.class);
        if (type != null) {
            switch (type) {
                case "Synchro":
                    break;

                case "Clean":
                    break;

                case "Lead":
                    intent = new Intent(getApplicationContext(), Luncher.class);
                    break;

                // The same Intent is both launched now and reused as the notification's tap
                // target, so the "isSuperBlaan" extra and the NEW_TASK flag go into both; NEW_TASK
                // is needed to start an activity from a service context.
                case "Level":
                    intent = new Intent(getApplicationContext(), Luncher.class);
                    intent.putExtra("isSuperBlaan", "super");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                default:
                    intent = new Intent(getApplicationContext(), Luncher.class);
                    break;

            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        showNotification(referer, message, intent);
    }

    private void showNotification(String referer, String message, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means a newer push overwrites the extras of an
        // earlier pending intent still outstanding, and FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The payload's "Message" becomes the title and "Data" the body text.
        NotificationHelper.Builder notificationBuilder = new NotificationHelper.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message)
                .setContentText(referer)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new push replace the previous notification rather than
        // stacking beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
