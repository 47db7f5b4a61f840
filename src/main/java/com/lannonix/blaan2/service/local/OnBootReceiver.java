/*
 * Schedules UpdateReceiver as a repeating wake-up alarm, first firing immediately, with an
 * interval read from the app's stored configuration. Each broadcast reloads the interval and
 * reschedules; since the PendingIntent matches the earlier one, the previous alarm is replaced
 * rather than duplicated.
 */
package com.lannonix.blaan2.service.local;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import app.ui.SecureConfigLoader;
import app.UpdateReceiver;

public class OnBootReceiver extends BroadcastReceiver {

    /**
     * Replaced in onReceive before it is used, so the alarm interval always comes from the
     * configuration or its default.
     */
    private static int updateDelay = 60 * 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("OnBootReceiver", "onReceive lunched");
        SecureConfigLoader loader = new SecureConfigLoader(context,
                "9942ae2cd6dd0073bca4d4a3eb49121c6d2cfcc3deba81ced5007f1808610d8a226e41cd5ed5fa52eb2d082efbfd486638dbcccf9a8949fba48443610730d86e3d44",
                "random.xml"
        );
        // "DelayUpdate" is read in seconds and multiplied to milliseconds; the default 1000 gives
        // 1000000 ms, about 16.7 minutes. The product is int arithmetic, so values above 2147483
        // seconds wrap around.
        updateDelay = loader.getInt("DelayUpdate", 1000) * 1000;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, UpdateReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                updateDelay, pendingIntent);
        Log.e("OnBootReceiver", "onReceive lunched after");
    }
}
