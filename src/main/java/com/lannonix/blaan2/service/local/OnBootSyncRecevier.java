/*
 * Schedules SyncReceiver as a repeating wake-up alarm, first firing immediately, with an interval
 * taken from the stored configuration. Each broadcast rereads the interval and, because the
 * PendingIntent matches the earlier one, replaces the existing alarm.
 */
package com.lannonix.blaan2.service.local;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.SecureConfigLoader;
import app.SyncReceiver;

public class OnBootSyncRecevier extends BroadcastReceiver {

    private static int syncDelay = 30000;

    AtomicBoolean syncRunning = new AtomicBoolean(false);

    @Override
    public void onReceive(Context context, Intent intent) {
        SecureConfigLoader loader = new SecureConfigLoader(context,
                "9942ae2cd6dd0073bca4d4a3eb49121c6d2cfcc3deba81ced5007f1808610d8a226e41cd5ed5fa52eb2d082efbfd486638dbcccf9a8949fba48443610730d86e3d44",
                "random.xml"
        );
        // "DelaySync" is read in seconds and converted to milliseconds; the default 1000 gives
        // 1000000 ms, about 16.7 minutes, replacing the 30000 ms starting value. As int
        // arithmetic, values above 2147483 seconds wrap around.
        syncDelay = loader.getInt("DelaySync", 1000) * 1000;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent;
        Intent mIntent = new Intent(context, SyncReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(context, 0, mIntent, 0);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                syncDelay, pendingIntent);
    }
}
