/*
 * Builds share intents for specific apps: each subclass decides by package-name substring whether
 * a resolved activity belongs to it, and builds the intent that sends the message there. The base
 * createIntent returns an explicit plain-text SEND intent aimed at the resolved activity, and the
 * email and Twitter targets extend it. The WhatsApp and SMS targets build their own. The static
 * fields hold one shared instance of each target.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

public abstract class ShareTarget {
    public static final TwitterTarget TWITTER = new TwitterTarget();
    public static final EmailTarget EMAIL = new EmailTarget();
    public static final SmsTarget SMS = new SmsTarget();
    public static final WhatsAppTarget WHATSAPP = new WhatsAppTarget();

    public ShareTarget() {
    }

    public Intent createIntent(ResolveInfo target, Context context, Bundle extras, Config dataSource, String message) {
        Intent i = new Intent();
        // Reads the resolved activity's package and class name, so target must be non-null on this
        // path.
        i.setPackage(target.activityInfo.packageName);
        i.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
        i.setAction("android.intent.action.SEND");
        i.setType("text/plain");
        return i;
    }

    public abstract boolean matchesPackage(String packageName);

    static class WhatsAppTarget extends ShareTarget {
        WhatsAppTarget() {
        }

        @Override
        public boolean matchesPackage(String packageName) {
            return packageName.contains("com.whatsapp");
        }

        @Override
        public Intent createIntent(ResolveInfo target, Context context, Bundle extras, Config dataSource, String message) {
            Intent i = new Intent();
            i.setAction("android.intent.action.SEND");
            i.putExtra("android.intent.extra.TEXT", message);
            // The resolved activity is ignored, and the intent is pinned to the com.whatsapp
            // package whichever matching package was found.
            i.setPackage("com.whatsapp");
            i.setType("text/plain");
            return i;
        }
    }

    static class SmsTarget extends ShareTarget {
        SmsTarget() {
        }

        @Override
        public boolean matchesPackage(String packageName) {
            // A substring test, so any package whose name contains mms anywhere matches.
            return packageName.contains("mms");
        }

        @Override
        public Intent createIntent(ResolveInfo target, Context context, Bundle extras, Config dataSource, String message) {
            String phoneNumber = extras.getString("phone_number");
            // The number from the phone_number extra goes into an sms: URI opened with VIEW, and
            // the text travels in sms_body rather than EXTRA_TEXT.
            Uri uri = Uri.parse("sms:" + phoneNumber);
            Intent i = new Intent("android.intent.action.VIEW", uri);
            i.putExtra("sms_body", message);
            return i;
        }
    }

    static class EmailTarget extends ShareTarget {
        EmailTarget() {
        }

        @Override
        public boolean matchesPackage(String packageName) {
            return packageName.contains("android.email") || packageName.contains("com.google.android.gm");
        }

        @Override
        public Intent createIntent(ResolveInfo target, Context context, Bundle extras, Config dataSource, String message) {
            String subject = dataSource.getSubject(extras);
            Intent i = super.createIntent(target, context, extras, dataSource, message);
            i.putExtra("android.intent.extra.TEXT", message);
            i.putExtra("android.intent.extra.SUBJECT", subject);
            // The single recipient is the email extra, wrapped in an array as EXTRA_EMAIL expects.
            i.putExtra("android.intent.extra.EMAIL", new String[]{extras.getString("email")});
            // Replaces the text/plain type set by the base intent.
            i.setType("message/rfc822");
            return i;
        }
    }

    static class TwitterTarget extends ShareTarget {
        TwitterTarget() {
        }

        @Override
        public boolean matchesPackage(String packageName) {
            return packageName.contains("twitter");
        }

        @Override
        public Intent createIntent(ResolveInfo target, Context context, Bundle extras, Config dataSource, String message) {
            Intent i = super.createIntent(target, context, extras, dataSource, message);
            // This fixed text replaces the passed message, which this target does not send.
            i.putExtra("android.intent.extra.TEXT", "Share on Twitter");
            return i;
        }
    }
}
