/*
 * Fetches the server's campaign list for a signed-in user on each incoming intent and keeps the
 * local campaign store in step with it. New active campaigns are stored and then handled by type.
 * For Appels, Pushs and InApp the image is downloaded into the cache directory and its path is
 * written back to the stored record. After that download, Pushs campaigns queue a notification
 * record and InApp ones pass a capping and frequency check before a notification is shown. Review
 * campaigns open the launcher screen, and inactive campaigns have their cached image file and
 * record removed.
 */
package app.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.util.Log;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.model.entity.Notifications;
import com.lannonix.blaan2.service.ApiService;
import com.lannonix.blaan2.service.ApiSync;
import com.lannonix.blaan2.ui.activities.ImageFullScreen;
import com.lannonix.blaan2.ui.activities.Luncher;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import okio.BufferedSink;
import okio.Okio;
import rx.Observable;
import rx.Observer;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Subscriber;
import rx.Subscription;
import app.ui.MainThreadScheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class CampaignService extends IntentServiceBase {

    private NotificationManager notificationManager;
    Retrofit retrofit;
    SharedPreferences prefs;
    ApiSync apiSync;
    private Subscription subscription;
    /**
     * Interval lengths in milliseconds: 86,400,000 is 24 hours, 604,800,000 is 7 days and
     * 2,592,000,000 is 30 days. The month value needs the long suffix because it exceeds the int
     * range.
     */
    private long dayMillis = 86400000;
    private long weekMillis = 604800000;
    private long monthMillis = 2592000000l;
    int notificationCount = 0;
    private DataManager database;
    ApiService apiService;

    public CampaignService() {
        super("AppService");
        Logger.log("appserivce remake");
        // The store and the API client are created once per service instance, so every handler
        // below shares them.
        database = new DataManager();
        apiService = new BlaanApplication().getComponent().getApiService();
    }

    int refreshIntervalMs = 5 * 60 * 1000;


    @Override
    protected void onHandleIntent(Intent intent) {
        // The sync call only starts the request on an io thread and returns. So lastUpdateRun, in
        // seconds since the epoch, is written when the request starts, not after the campaigns
        // have been processed.
        Log.e("AppServiceRemake", "AppServiceRemake starting");
        prefs = getSharedPreferences(getString(R.string.pref_file), MODE_PRIVATE);

        syncCampaigns(intent);
        prefs.edit().putLong("lastUpdateRun", System.currentTimeMillis() / 1000l).apply();
    }

    protected void syncCampaigns(Intent intent) {
        prefs = getSharedPreferences(getString(R.string.pref_file), MODE_PRIVATE);
        boolean isSignedIn = prefs.getBoolean("isSignedIn", false);
        // Signed-out users get no request at all, and a missing flag counts as signed out.
        if (!isSignedIn) return;
        apiService.GetCampaigns()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(new Subscriber<CampaignList>() {
                    @Override
                    public void onNext(CampaignList value) {
                        processCampaigns(value);
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("DEV", "UPDATE FINISHER");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("DEV", "ERROR:" + e.getMessage());
                        Crashlytics.logException(e);
                    }

                    public void processCampaigns(CampaignList campaigns) {
                        // An empty or null list changes nothing locally, so stored campaigns that
                        // are absent from the response are kept.
                        if (campaigns == null || campaigns.size() == 0) return;
                        for (Campaign campaign : campaigns) {
                            // Only campaigns with an active status (ignoring case) and a name are
                            // kept and handled; every other campaign is treated as ended and
                            // removed.
                            if(campaign.getCampaignStatus().equalsIgnoreCase("active") && campaign.getCampaignName()!=null) {
                                Campaign localCamp =database.campaigns().find(campaign.getCampaignId());
                                // An already stored copy wins over the server copy, so its local
                                // image path, display count and first display time carry over
                                // between syncs.
                                if(localCamp==null)
                                    localCamp = database.saveCampaign(campaign);
                                handleCampaign(localCamp);
                            }
                            else {
                                Campaign localCamp =database.campaigns().find(campaign.getCampaignId());
                                // The cached image file is removed before the record, since the
                                // record holds the file's only path.
                                if(localCamp!=null && localCamp.getLocalPathPicture()!=null) {
                                    File file = new File(localCamp.getLocalPathPicture());
                                    if(file!=null)
                                        if(!file.delete()) Logger.log("could not delete the file");

                                    if(!database.campaigns().delete(localCamp.getCampaignId()))
                                        Logger.log("could not delete the camp");
                                }
                                // Deletes by the server id again, so the row goes even when the
                                // stored copy had no image path.
                                database.campaigns().delete(campaign.getCampaignId());
                            }

                        }
                    }
                });
    }

    public void handleCampaign(Campaign campaign) {
        // Campaigns without a type, and types not listed below, are ignored.
        if (campaign==null || campaign.getCampaignType() == null) return;
        switch (campaign.getCampaignType()) {
            case "Appels":
                handleAppels(campaign);
                break;
            case "Pushs":
                handlePush(campaign);
                break;
            case "InApp":
                handleInApp(campaign);
                break;
            case "Review":
                handleReview(campaign);
                break;
            default:
                break;

        }
    }

    public void handleAppels(Campaign campaign) {
        // Appels campaigns only get their image cached; passing false skips any notification step
        // after the download.
        downloadCampaignImage(campaign, false, 10);
    }

    public void handlePush(Campaign campaign) {

        // Type 11 makes the download callback store a notification record once the image path is
        // saved.
        downloadCampaignImage(campaign, true, 11);
    }

    public void handleInApp(Campaign campaign) {
        // Type 12 makes the download callback run the capping and frequency check before a
        // notification is shown.
        downloadCampaignImage(campaign, true, 12);
    }

    public void handleReview(Campaign campaign) {
        openReviewScreen(campaign);
    }

    public void openReviewScreen(Campaign campaign) {

        Intent intent = new Intent(this, Luncher.class);
        // Starting an activity from a service context needs the new-task flag; showReview is
        // passed as an extra for the launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showReview", true);
        startActivity(intent);
    }

    public void downloadCampaignImage(final Campaign campaign, final Boolean enabled, final int notificationType) {
        // A new client for the image host is built on every call.
        retrofit = ApiModule.client("https://campaigns.example/BE/", new OkHttpClient());

        apiSync = retrofit.create(ApiSync.class);
        Log.e("DEVIMAGE", "URL : " + campaign.getPathPictureWebpPath());
        // The cache file is named by campaign id, e.g. campaign 42 writes 42.webp, so a later
        // download for the same campaign replaces the earlier file.
        final String fileName = campaign.getCampaignId() + ".webp";
        // Without a network the method returns before any request, leaving the stored path
        // unchanged; a later sync handles the stored campaign again.
        if (!DeviceUtils.isNetworkAvailable(getApplicationContext()))
            return;
        apiSync.downloadImage(campaign.getPathPictureWebpPath())
                .flatMap(new Func1<Response<ResponseBody>, Observable<File>>() {
                    @Override
                    public Observable<File> call(Response<ResponseBody> response) {
                        return toFileObservable(response);
                    }

                    public Observable<File> toFileObservable(final Response<ResponseBody> response) {
                        return Observable.create(new Observable.OnSubscribe<File>() {
                            @Override
                            public void call(Subscriber<? super File> subscriber) {
                                writeFile(subscriber);
                            }

                            public void writeFile(Subscriber<? super File> subscriber) {
                                try {
                                    File file = new File(getBaseContext().getCacheDir().getAbsolutePath(), fileName);
                                    Log.e("DEVIMAGE", fileName);
                                    BufferedSink sink =Okio.buffer(Okio.sink(file));
                                    try {
                                        // Closing in finally releases the file handle even when
                                        // copying fails. The IOException then goes to onError, so
                                        // no record is updated.
                                        sink.writeAll(response.body().source());
                                    } finally {
                                        sink.close();
                                    }
                                    subscriber.onNext(file);
                                    subscriber.onCompleted();
                                } catch (IOException e) {
                                    Log.e("DEVIMAGE", e.getMessage());
                                    subscriber.onError(e);
                                }


                            }
                        });

                    }
                }).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).subscribe(new Observer<File>() {
                    @Override
                    public void onNext(File file) {
                        saveFileRecord(file);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            Logger.log("couldnot download image");
                            Crashlytics.logException(e);
                        } catch (Exception e1) {
                            Logger.log("Error : " + e1.getMessage());
                        }
                    }

                    public void saveFileRecord(File file) {
                        Logger.debug("File downloaded to " + file.getAbsolutePath());
                        try {
                            UpdateBuilder d = new EventSender(getApplicationContext()).getCampaignDao().updateBuilder();
                            // Only the LocalPathPicture column of the matching CampaignId row
                            // changes, so the stored counts and display times stay as they are.
                            d.where().eq("CampaignId", campaign.getCampaignId());
                            d.updateColumnValue("LocalPathPicture", file.getAbsolutePath());
                            d.update();
                            // Keeps the path when recordDisplay saves this same object later.
                            campaign.setLocalPathPicture(file.getAbsolutePath());
                            // The notification step runs only after the path update succeeds; a
                            // failed database update jumps to the catch below and skips it.
                            if (enabled)
                                switch (notificationType) {
                                    case 11: {
                                        saveNotification(campaign);
                                        notificationCount++;
                                        break;
                                    }
                                    case 12: {
                                        displayIfAllowed(campaign);
                                        notificationCount++;
                                        break;
                                    }
                                    default:
                                        break;

                                }
                        } catch (Exception e) {
                            Log.e("DEV", "Compain update error " + e.getMessage());
                            Crashlytics.logException(e);
                        }
                    }
                });
    }

    public void showNotification(int campaignId) {

        // The campaign is reloaded from the store by id, so the notification uses the stored
        // values; an unknown id shows nothing.
        Campaign c = database.campaigns().find(campaignId);
        if (c == null) return;

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent notificationIntent;
        // Flyer content opens the full-screen image view; any other content type opens the reward
        // screen with full screen forced.
        if (c.getContentType().equalsIgnoreCase("Flyer")) {
            notificationIntent = new Intent(this, ImageFullScreen.class);

        } else {
            notificationIntent = new Intent(this, RewardActivity.class);
            notificationIntent.putExtra("force_fullscreen", true);
        }

        notificationIntent.putExtra("imnotif", "imnotif");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A unique action per call keeps this intent from matching an earlier one. So
        // PendingIntent.getActivity, with request code 0 and no flags, builds a new pending intent
        // carrying this campaign's extras instead of reusing an old one.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle extras = new Bundle();
        // The whole campaign is passed as a parcelable under PUSHMESSAGE for the screen that
        // opens.
        extras.putParcelable("PUSHMESSAGE", c);


        notificationIntent.putExtras(extras);
        PendingIntent contentIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);


        NotificationHelper.Builder builderC = new NotificationHelper.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(contentIntent)
                .setContentTitle(c.getCampaignName())
                .setContentText(c.getDescription())
                .setLights(Color.RED, 3000, 3000)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationHelper.BigTextStyle()
                        .bigText(c.getDescription()));

        // The tag joins the tag resource's numeric id with the campaign id. Each campaign
        // therefore gets its own notification, and a repeat for the same campaign replaces it.
        notificationManager.notify(R.string.general_notification_tag + "_" + String.valueOf(c.getCampaignId()), com.zopim.android.sdk.R.string.app_name, builderC.build());
        // Records an in-app notification event with the campaign id and the time in seconds.
        database.events().send(new Events(getString(R.string.EVENT_IN_APP_NOTIF), String.valueOf(c.getCampaignId()), 0, System.currentTimeMillis() / 1000l));
        Log.e("DEV", "Lanshing notif for : " + c.getCampaignId());
    }

    public void displayIfAllowed(Campaign campaign) {
        if (isDisplayAllowed(campaign))
            showNotification(campaign.getCampaignId());
    }

    public boolean isDisplayAllowed(Campaign campaign) {

        // A campaign already shown as often as its capping allows is refused, e.g. capping 3 with
        // displayCount 3.
        if (campaign.getCapping() <= campaign.getDisplayCount()) return false;

        long intervalMillis = 0;
        // Frequencies 1, 2 and 3 map to a day, a week and a 30-day gap between displays; 4 and any
        // unlisted value keep a zero gap.
        switch (campaign.getFrequance()) {
            case 1:
                intervalMillis = dayMillis;
                break;
            case 2:
                intervalMillis = weekMillis;
                break;
            case 3:
                intervalMillis = monthMillis;
                break;
            case 4:
                intervalMillis = 0;
                break;
        }


        // The check and the bookkeeping happen together, so a true result means the display has
        // already been counted and saved.
        return recordDisplay(campaign, intervalMillis);

    }

    /**
     * Refuses the display if firstDisplay is within the interval or the cap is reached. Otherwise
     * it overwrites firstDisplay with the current time in seconds, so the field ends up holding
     * the latest display. It then raises the count, clears shouldNotif and saves, returning false
     * if the save fails. Example: with a day interval and a display 3,600 s ago, 3,600 ≤ 86,400,
     * so the result is false.
     */
    public boolean recordDisplay(Campaign campaign, long millis) {
        //si nous somme dans l'interval ou le compte depasse le capping
        if ((isWithinInterval(campaign.getFirstDisplay(), millis) || campaign.getDisplayCount() >= campaign.getCapping()))
            return false;
        //Mettre a jour la campaign
        campaign.setFirstDisplay(System.currentTimeMillis() / 1000l);
        campaign.setDisplayCount(campaign.getDisplayCount() + 1);
        campaign.setShouldNotif(0);
        try {
            // The in-memory campaign was already changed above, so a failed update leaves it
            // different from the stored row.
            database.campaigns().update(campaign);
            return true;
        } catch (SQLException e) {
            Log.e("DEV", "Erreur : " + e.getMessage());
            Crashlytics.logException(e);
            return false;
        }
    }

    /**
     * @param timestamp the timestamp, in seconds
     * @return true the timestamp is within the interval
     */
    public boolean isWithinInterval(long timestamp, long intervalMillis) {
        // Both sides are compared in whole seconds. With a zero interval, only a timestamp in the
        // current second or later counts as within; a timestamp of 0 lies far outside every
        // interval above.
        long interval = intervalMillis / 1000l;
        return (System.currentTimeMillis() / 1000l) - timestamp <= interval;

    }

    public void saveNotification(Campaign campaign) {
        // Only stores a notification record with the campaign id and the current time in seconds;
        // nothing is displayed here.
        database.notifications().addNotification(new Notifications(0, campaign.getCampaignId(), System.currentTimeMillis() / 1000l));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is released only if one was stored and it is still active.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
    }
}
