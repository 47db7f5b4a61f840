/*
 * Schedules NotifReciever to be broadcast every half hour, first firing immediately, on an
 * elapsed-time alarm that wakes the device. Because the PendingIntent uses request code 0 with no
 * flags, running this again matches the same pending intent and replaces the existing alarm
 * instead of adding a second one.
 */
package com.lannonix.blaan2.service.local;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

public class OnBootNotif extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("OnBootReceiver", "onReceive lunched");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, NotifReciever.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);
        Log.e("OnBootReceiver", "onReceive lunched after");
    }
}
