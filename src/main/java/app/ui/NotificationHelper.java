/*
 * Wraps the support NotificationCompat so that callers can chain the setters below. Each override
 * applies the support setter and then returns this Builder, so a whole chain can be assigned to
 * this Builder type.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

/**
 * The support NotificationCompat under the name the notification code uses. The builder's setters
 * return this Builder so that a chain can be assigned to it.
 */
public class NotificationHelper extends NotificationCompat {

    public static class Builder extends NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * The support setter's return value is discarded and this is returned, which narrows the
         * chain's static type from NotificationCompat.Builder to this Builder.
         */
        @Override
        public Builder setSmallIcon(int icon) {
            super.setSmallIcon(icon);
            return this;
        }

        @Override
        public Builder setContentIntent(PendingIntent intent) {
            super.setContentIntent(intent);
            return this;
        }

        @Override
        public Builder setContentTitle(CharSequence title) {
            super.setContentTitle(title);
            return this;
        }

        @Override
        public Builder setContentText(CharSequence text) {
            super.setContentText(text);
            return this;
        }

        /**
         * argb is the LED colour; onMs and offMs are how long it stays lit and dark in each blink,
         * in milliseconds.
         */
        @Override
        public Builder setLights(int argb, int onMs, int offMs) {
            super.setLights(argb, onMs, offMs);
            return this;
        }

        /**
         * The pattern alternates wait and vibrate durations in milliseconds, starting with a wait,
         * so {0, 300, 200, 300} gives two 300 ms pulses at once.
         */
        @Override
        public Builder setVibrate(long[] pattern) {
            super.setVibrate(pattern);
            return this;
        }

        @Override
        public Builder setSound(Uri sound) {
            super.setSound(sound);
            return this;
        }

        @Override
        public Builder setStyle(NotificationCompat.Style style) {
            super.setStyle(style);
            return this;
        }

        /**
         * With true, the notification is removed when the user taps it.
         */
        @Override
        public Builder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }
    }

    /**
     * Adds nothing, so this name can be passed to setStyle.
     */
    public static class BigTextStyle extends NotificationCompat.BigTextStyle {
    }
}
