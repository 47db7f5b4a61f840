/*
 * Gets a share message and a link from a Config, then opens a system share chooser. The chooser's
 * base intent comes from one ShareTarget, and its suggested entries come from installed apps that
 * match the targets list. setContactDetails stores the contact in the shared extras bundle and
 * starts the fetch, and both async results must arrive before launchShareChooser runs. getSubject
 * and each target's createIntent read that bundle later.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ShareController {
    final Context context;
    final Bundle extras;
    ShareTarget shareTarget;
    /**
     * Targets offered as suggested entries; the list starts with EMAIL only.
     */
    List<ShareTarget> targets;
    Config dataSource;
    InviteContent tracker;

    public ShareController(Context context, Bundle extras, ShareTarget shareTarget, Config dataSource) {
        this.context = context;
        this.extras = extras;
        this.shareTarget = shareTarget;
        this.targets = new ArrayList();
        this.targets.add(ShareTarget.EMAIL);
        this.dataSource = dataSource;
        this.tracker = new InviteContent();
    }

    public void setContactDetails(String displayName, String phoneNumber, String emailAddress) {
        // The extras are written before the fetch because the subject and the target intents read
        // these keys from the same bundle.
        this.extras.putString("display_name", displayName);
        this.extras.putString("phone_number", phoneNumber);
        this.extras.putString("email", emailAddress);
        this.fetchShareData(this.extras, this.dataSource);
    }

    protected void launchShareChooser(String message, String link, String subject) {
        // Message and link are joined with one space, so "Join me" and "x" become "Join me x".
        String text = message + " " + link;
        PackageManager packageManager = this.context.getPackageManager();
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        // Every activity that accepts a plain-text SEND is a candidate; no query flags are
        // applied.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(shareIntent, 0);
        List<LabeledIntent> shareCandidates = new ArrayList();

        for(int i = 0; i < resolveInfoList.size(); ++i) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            Iterator targetIterator = this.targets.iterator();

            while(targetIterator.hasNext()) {
                ShareTarget shareTarget = (ShareTarget)targetIterator.next();
                String packageName = resolveInfo.activityInfo.packageName;
                // One resolved activity can give one entry per matching target, so two matching
                // targets give two suggestions for the same app.
                if (shareTarget.matchesPackage(packageName)) {
                    Intent intent = shareTarget.createIntent(resolveInfo, this.context, this.extras, this.dataSource, text);
                    LabeledIntent labeledIntent = this.createLabeledIntent(packageManager, resolveInfo, packageName, intent);
                    shareCandidates.add(labeledIntent);
                }
            }
        }

        LabeledIntent[] suggestedTargets = shareCandidates.toArray(new LabeledIntent[shareCandidates.size()]);
        Intent chooserIntent = this.createChooserIntent(this.extras, subject, text);
        // The labeled intents go in as the chooser's initial intents and are shown alongside the
        // chooser's own list.
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", suggestedTargets);
        this.context.startActivity(chooserIntent);
    }

    // Fetches the message and the link; the chooser is launched once both have arrived.
    protected void fetchShareData(Bundle extras, Config dataSource) {
        final StringBuilder builder = new StringBuilder();
        final StringBuilder link = new StringBuilder();
        // The latch only counts arrivals and nothing waits on it. Whichever callback brings the
        // count to zero launches the chooser, so message and link may arrive in either order.
        final CountDownLatch countDownLatch = new CountDownLatch(2);
        final String subject = dataSource.getSubject(extras);
        final ShareCallback linkCallback = new ShareCallback() {
            @Override
            public void onLinkReady(String l) {
                link.append(l);
                countDownLatch.countDown();
                if(countDownLatch.getCount() == 0) {
                    launchShareChooser(builder.toString(), link.toString(), subject);
                }
            }
        };
        dataSource.fetchMessage(extras, new MessageCallback() {
            @Override
            public void onMessage(String message) {
                builder.append(message);
                countDownLatch.countDown();
                if(countDownLatch.getCount() == 0) {
                    launchShareChooser(builder.toString(), link.toString(), subject);
                }
            }
        });
        dataSource.fetchLink(extras, linkCallback);
    }

    public Intent createChooserIntent(Bundle extras, String subject, String message) {
        // The base intent is built with no ResolveInfo, so shareTarget must build its intent
        // without reading one.
        Intent intent = this.shareTarget.createIntent((ResolveInfo)null, this.context, extras, this.dataSource, message);
        return Intent.createChooser(intent, subject);
    }

    public LabeledIntent createLabeledIntent(PackageManager packageManager, ResolveInfo resolveInfo, String epn, Intent intent) {
        // The label and icon come from the resolved activity, and epn is passed as the source
        // package.
        return new LabeledIntent(intent, epn, resolveInfo.loadLabel(packageManager), resolveInfo.icon);
    }
}
