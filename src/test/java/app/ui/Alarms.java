/*
 * Test helper that starts the app and returns the repeating alarm set for one receiver. It builds
 * SplashActivity through setup, lets the main looper run, and scans the scheduled alarms for one
 * whose PendingIntent targets the given class.
 */
package app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

/** For tests: starts the app (its launcher activity) and returns the repeating alarm it set for a receiver. */
public final class Alarms {

    private Alarms() {
    }

    public static ShadowAlarmManager.ScheduledAlarm afterStart(Application app, Class<?> target) {
        // Cancels the activity's timer field after setup, leaving in place the alarms set during
        // startup.
        Robolectric.buildActivity(SplashActivity.class).setup().get().timer.cancel();
        // Runs work posted during startup so its alarms are scheduled before the scan.
        shadowOf(app.getMainLooper()).idle();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Matches on the class name of the component in the alarm's saved intent; the first
            // match wins.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(target.getName())) return alarm;
        }
        // Fails the calling test when startup set no alarm for the receiver.
        throw new AssertionError("no alarm for " + target.getName());
    }
}
