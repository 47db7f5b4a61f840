package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.shadows.ShadowAlarmManager;

/** For tests: sends the app's start broadcast and returns the repeating alarm it set for a receiver. */
public final class Alarms {

    private Alarms() {
    }

    public static ShadowAlarmManager.ScheduledAlarm afterStart(Application app, Class<?> target) {
        app.sendBroadcast(new Intent("restart.sync.action").setPackage(app.getPackageName()));
        shadowOf(app.getMainLooper()).idle();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(target.getName())) return alarm;
        }
        throw new AssertionError("no alarm for " + target.getName());
    }
}
