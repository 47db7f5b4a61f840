package app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

/** Obfuscated alias of NotificationHelper (NotificationCompat). */
public class u14a1 extends NotificationHelper {

    /** Builder: ˊ(int) small icon, ˋ content intent/text/style, ॱ title/lights, ˎ vibrate, ˊ(Uri) sound, ˏ build. */
    public static class u2cb extends NotificationHelper.Builder {

        public u2cb(Context context) {
            super(context);
        }

        public u2cb ˊ(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public u2cb ˋ(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        public u2cb ॱ(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public u2cb ˋ(CharSequence text) {
            setContentText(text);
            return this;
        }

        public u2cb ॱ(int argb, int onMs, int offMs) {
            setLights(argb, onMs, offMs);
            return this;
        }

        public u2cb ˎ(long[] pattern) {
            setVibrate(pattern);
            return this;
        }

        public u2cb ˊ(Uri sound) {
            setSound(sound);
            return this;
        }

        public u2cb ˋ(NotificationCompat.Style style) {
            setStyle(style);
            return this;
        }

        public Notification ˏ() {
            return build();
        }
    }

    /** BigTextStyle: ˋ = bigText. */
    public static class u2ca extends NotificationHelper.BigTextStyle {

        public u2ca ˋ(CharSequence text) {
            bigText(text);
            return this;
        }
    }
}
