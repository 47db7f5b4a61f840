/*
 * Shows a campaign's video full screen after its notification is opened, and records the reward
 * when playback ends. onCreate applies the stored language, reads the campaign from the intent,
 * logs a push_opened event, cancels the notification and starts loading the player. onInitialized
 * then attaches both listeners and loads the campaign url. onPause saves the position and onResume
 * cues the same url from it. The rewarded flag, set in onVideoEnded, decides whether a back press
 * asks for confirmation or leaves.
 */
package app.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen activity that plays a campaign's url through a VideoPlayer and records the reward
 * once the listener's onVideoEnded callback fires.
 */
public class RewardActivity extends PlayerActivity implements VideoPlayer.InitializationListener {

    private LoaderView loaderView;
    private RewardPlayerListener playerListener;
    private RewardPlaybackCallbacks playbackCallbacks;
    private VideoPlayer videoPlayer;
    private Campaign campaign;

    SharedPreferences prefs;
    Boolean fromNotification = false;
    /**
     * False until onVideoEnded; while false, onBackPressed shows the quit dialog instead of
     * leaving.
     */
    private Boolean rewarded = false;
    private int lastPosition = 0;

    /**
     * Saves the playback position from videoPlayer.getCurrentPosition() so onResume can continue where the user left.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (videoPlayer != null) {
            lastPosition = videoPlayer.getCurrentPosition();

        }

    }

    /**
     * Stays empty until the player is set up.
     */
    String currentUrl ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        prefs = getSharedPreferences(getString(R.string.shared_preferences_filename), Context.MODE_PRIVATE);
        // Falls back to "FR" when no language is stored; it is set before setContentView so the
        // layout is inflated under that locale.
        String Lang = prefs.getString("lang", "FR");
        DeviceUtils.setLocale(getApplicationContext(), Lang);


        setContentView(R.layout.reward_content);
        // The intent must carry a Campaign under "PUSHMESSAGE": campaign is used without null
        // checks in the event, the notification tag and the dialogs.
        campaign = getIntent().getExtras().getParcelable("PUSHMESSAGE");
        Bundle extras = getIntent().getExtras();
        String imNotif = extras != null ? extras.getString("imnotif", "not") : "not";
        // True only when the "imnotif" extra equals "imnotif" ignoring case; missing extras fall
        // back to "not", giving false.
        fromNotification = (imNotif.equalsIgnoreCase("imnotif") == true) ? true : false;
      // Timestamps are whole seconds: milliseconds divided by 1000, so 12345 ms gives 12.
      new EventSender(getApplicationContext()).getEventStore().send(new Events(getString(R.string.push_opened), String.valueOf(campaign.getCampaignId()), 0, System.currentTimeMillis() / 1000));

        cancelNotification();
        playerListener = new RewardPlayerListener();
        playbackCallbacks = new RewardPlaybackCallbacks();
        loaderView = (LoaderView) findViewById(R.id.youtube_view);
        // This activity receives the loader's callbacks, onInitialized and onLoaderReady.
        loaderView.loadProvider(getString(R.string.google_key), this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer == null)
            findLoaderView();
        else{

        // Re-cues the stored url from the position saved in onPause, since videoPlayer exists only
        // after onInitialized.
        videoPlayer.cueVideo(currentUrl, lastPosition);

        }
    }

    @Override
    public void onLoaderReady(VideoPlayer.ProviderLoader loader, LoadResult result) {
        if (result.isUserRecoverable()) {

            // Request code 1 routes the dialog's result to onActivityResult, which retries
            // loading.
            result.getErrorDialog(this, 1).show();

        } else {

            // Unrecoverable results only show a long toast; the activity stays open without a
            // player.
            String error = getString(R.string.youtube) + result.toString();
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onInitialized(VideoPlayer.ProviderLoader provider, VideoPlayer player, boolean wasRestored) {
        player.setEventListener(playerListener);
        player.setPlaybackListener(playbackCallbacks);
        player.setPlayerStyle(VideoPlayer.PlayerStyle.CHROMELESS);
        player.seekTo(4);

        videoPlayer = player;
        currentUrl = campaign.getUrl();
        // A restored player is not asked to load the url again.
        if (!wasRestored) {
            player.loadVideo(campaign.getUrl());
        }
    }


    @Override
    public void onBackPressed() {

        // The player's pause() runs first; before the reward a confirmation dialog appears, and after
        // it the activity closes normally.
        if (videoPlayer != null) {
            // Playback stops first so the video does not keep running behind the dialog.
            videoPlayer.pause();
        }
        if (!rewarded)
            showRewardDialog(this, R.layout.alert_dialog_reward_layout, campaign);
        else
            super.onBackPressed();

    }


    /**
     * "{PNTS}" in the message becomes the campaign's points; no_video calls the player's play(), and
     * yes_quit finishes with no reward.
     */
    private void showRewardDialog(final Activity activity, int layout, Campaign data) {

        View dialogView = activity.getLayoutInflater().inflate(layout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        // show() both displays the dialog and returns it, so the buttons below can dismiss it.
        final AlertDialog dialog = builder.show();

        ((TextView) dialogView.findViewById(R.id.infoCampaignView)).setText(activity.getResources().getString(R.string.notCompleted).replace("{PNTS}", data.getNbPoints()));

        ((Button) dialogView.findViewById(R.id.no_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (videoPlayer != null) {
                    videoPlayer.play();
                }
            }
        });
        ((Button) dialogView.findViewById(R.id.yes_quit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Leaves without setting rewarded and without any reward event.
                activity.finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 matches the error dialog raised in onLoaderReady.
        if (requestCode == 1) {

            // Retries loading the provider whatever resultCode the error dialog returned.
            VideoPlayer.ProviderLoader loaderView = findLoaderView();
            loaderView.loadProvider(getString(R.string.google_key), this);
        }
    }

    private VideoPlayer.ProviderLoader findLoaderView()
    {
        return (LoaderView) findViewById(R.id.youtube_view);
    }

    // player playback callbacks
    private final class RewardPlaybackCallbacks implements VideoPlayer.PlaybackListener {

        /**
         * All playback callbacks are empty; the reward comes only from
         * RewardPlayerListener.onVideoEnded.
         */
        @Override
        public void onPlaying() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onEnded() {

        }

        @Override
        public void onFullscreenToggled(boolean fullscreen) {

        }

        @Override
        public void onProgress(int millis) {

        }
    }


    /**
     * Lets the inner dialog listener finish this activity.
     */
    public void closeActivity() {
        finish();
    }

    // player state callbacks and error handling
    private final class RewardPlayerListener implements VideoPlayer.PlayerEventListener {

        /**
         * Only onVideoEnded and onError do anything in this listener.
         */
        @Override
        public void onLoading() {

        }

        @Override
        public void onVideoIdChanged(String videoId) {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onPlayerReady() {

        }

        /**
         * Logs the play, stores the display count plus one (for example 2 becomes 3), posts the
         * stored campaign (type 4) so the ads lists drop it once exhausted, and sets rewarded so
         * back press leaves; dismissing the dialog clears the notification and closes.
         */
        @Override
        public void onVideoEnded() {

            new EventSender(getApplicationContext()).getEventStore().send(new Events(getString(R.string.play_video), String.valueOf(campaign.getCampaignId()), 0, System.currentTimeMillis() / 1000));
            // The new count is built from the count carried in the intent's Campaign, not from a
            // fresh read.
            new EventSender(getApplicationContext()).getCampaignStore().updateDisplayCount(campaign.getCampaignId(), campaign.getDisplayCount() + 1);
            // The find runs after the update, so the posted campaign holds the new display count.
            EventBus.getDefault().post(new MessageEvent(4, new EventSender(getApplicationContext()).getCampaignDao().find(campaign.getCampaignId())));

            // Set before the dialog shows, so a later back press leaves instead of asking again.
            rewarded = true;

            final AlertDialog alertDialog = new AlertDialog.Builder(RewardActivity.this)
                    .create();
            alertDialog.setMessage(getResources().getString(R.string.rewarded).replace("{PNTS}", campaign.getNbPoints()));

            // The dialog has no buttons, so dismissing it by any means clears the notification and
            // finishes.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancelNotification();
                    closeActivity();
                }
            });

            alertDialog.show();

        }

        @Override
        public void onError(VideoPlayer.ErrorReason reason) {

            // Errors are only logged; the activity stays open and no reward is recorded.
            Logger.error("Error Handler <%s>", reason);
        }
    }


    public void cancelNotification() {
        // A notification is removed only when both tag and id match those it was posted with.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // the tag is built from the resource id number itself, not from its text
        notificationManager.cancel(R.string.general_notification_tag + "_" + String.valueOf(campaign.getCampaignId()), com.zopim.android.sdk.R.string.app_name);
    }


}
