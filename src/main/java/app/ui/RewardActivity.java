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

import app.ui.qg;
import app.ui.u1d34;

/**
 * Full-screen activity that plays a campaign's url through qg and records the reward once the
 * listener's ˊ callback fires.
 */
public class RewardActivity extends PlayerActivity implements qg.u2cb {

    private LoaderView loaderView;
    private RewardTabListener errorListener;
    private RewardTabCallbacks tabCallbacks;
    private qg customTab;
    private Campaign campaign;

    SharedPreferences prefs;
    Boolean fromNotification = false;
    private Boolean rewarded = false;
    private int lastPosition = 0;

    /**
     * Saves the playback position from customTab.ˎ() so onResume can continue where the user left.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (customTab != null) {
            lastPosition = customTab.ˎ();

        }

    }

    /**
     * Stays empty until the player is set up.
     */
    String currentUrl ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or the platform rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The locale is set before the layout inflates so its strings use the stored language,
        // which defaults to "FR".
        prefs = getSharedPreferences(getString(R.string.shared_preferences_filename), Context.MODE_PRIVATE);
        String Lang = prefs.getString("lang", "FR");
        DeviceUtils.setLocale(getApplicationContext(), Lang);


        setContentView(R.layout.reward_content);
        // The intent must carry a "PUSHMESSAGE" campaign; later lines use it without a null check.
        campaign = getIntent().getExtras().getParcelable("PUSHMESSAGE");
        Bundle extras = getIntent().getExtras();
        // True only when the "imnotif" extra equals "imnotif", with case ignored; a missing extra
        // counts as "not".
        String imNotif = extras != null ? extras.getString("imnotif", "not") : "not";
        fromNotification = (imNotif.equalsIgnoreCase("imnotif") == true) ? true : false;
      // Logs that the push was opened, with a timestamp in whole seconds.
      new EventSender(getApplicationContext()).getEventStore().send(new Events(getString(R.string.push_opened), String.valueOf(campaign.getCampaignId()), 0, System.currentTimeMillis() / 1000));

        cancelNotification();
        errorListener = new RewardTabListener();
        tabCallbacks = new RewardTabCallbacks();
        loaderView = (LoaderView) findViewById(R.id.youtube_view);
        loaderView.ॱ(getString(R.string.google_key), this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the player exists, reloads currentUrl at the position saved in onPause.
        if (customTab == null)
            findLoaderView();
        else{

        customTab.ˏ(currentUrl, lastPosition);

        }
    }

    @Override
    public void ˊ(qg.u141d loader, LoadResult result) {
        // Recoverable errors show a dialog with request code 1, and onActivityResult retries setup
        // on that code.
        if (result.isUserRecoverable()) {

            result.getErrorDialog(this, 1).show();

        } else {

            String error = getString(R.string.youtube) + result.toString();
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void ˎ(qg.u141d provider, qg player, boolean wasRestored) {
        player.ˎ(errorListener);
        player.ˋ(tabCallbacks);
        player.ˏ(qg.if_.CHROMELESS);
        player.ˏ(4);

        customTab = player;
        currentUrl = campaign.getUrl();
        if (!wasRestored) {
            player.ˋ(campaign.getUrl());
        }
    }


    @Override
    public void onBackPressed() {

        // The player's ˋ() runs first; before the reward a confirmation dialog appears, and after
        // it the activity closes normally.
        if (customTab != null) {
            customTab.ˋ();
        }
        if (!rewarded)
            showRewardDialog(this, R.layout.alert_dialog_reward_layout, campaign);
        else
            super.onBackPressed();

    }


    /**
     * "{PNTS}" in the message becomes the campaign's points; no_video calls the player's ॱ(), and
     * yes_quit finishes with no reward.
     */
    private void showRewardDialog(final Activity activity, int layout, Campaign data) {

        View dialogView = activity.getLayoutInflater().inflate(layout, null);

        u1d34.If builder = new u1d34.If(activity);
        builder.ˋ(dialogView);
        final u1d34 dialog = builder.ˊ();

        ((TextView) dialogView.findViewById(R.id.infoCampaignView)).setText(activity.getResources().getString(R.string.notCompleted).replace("{PNTS}", data.getNbPoints()));

        ((Button) dialogView.findViewById(R.id.no_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (customTab != null) {
                    customTab.ॱ();
                }
            }
        });
        ((Button) dialogView.findViewById(R.id.yes_quit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 matches the error dialog raised in ˊ.
        if (requestCode == 1) {

            qg.u141d loaderView = findLoaderView();
            loaderView.ॱ(getString(R.string.google_key), this);
        }
    }

    private qg.u141d findLoaderView()
    {
        return (LoaderView) findViewById(R.id.youtube_view);
    }

    // player playback callbacks
    private final class RewardTabCallbacks implements qg.iF {

        @Override
        public void ˋ() {

        }

        @Override
        public void ॱ() {

        }

        @Override
        public void ˏ() {

        }

        @Override
        public void ˊ(boolean b) {

        }

        @Override
        public void ˋ(int i) {

        }
    }


    public void closeActivity() {
        finish();
    }

    // player state callbacks and error handling
    private final class RewardTabListener implements qg.If {

        @Override
        public void ˎ() {

        }

        @Override
        public void ॱ(String s) {

        }

        @Override
        public void ॱ() {

        }

        @Override
        public void ˏ() {

        }

        /**
         * Logs the play, stores the display count plus one (for example 2 becomes 3), posts the
         * stored campaign (type 4) so the ads lists drop it once exhausted, and sets rewarded so
         * back press leaves; dismissing the dialog clears the notification and closes.
         */
        @Override
        public void ˊ() {

            new EventSender(getApplicationContext()).getEventStore().send(new Events(getString(R.string.play_video), String.valueOf(campaign.getCampaignId()), 0, System.currentTimeMillis() / 1000));
            new EventSender(getApplicationContext()).getCampaignStore().updateDisplayCount(campaign.getCampaignId(), campaign.getDisplayCount() + 1);
            EventBus.getDefault().post(new MessageEvent(4, new EventSender(getApplicationContext()).getCampaignDao().find(campaign.getCampaignId())));

            rewarded = true;

            final u1d34 alertDialog = new u1d34.If(RewardActivity.this)
                    .ˏ();
            alertDialog.ॱ(getResources().getString(R.string.rewarded).replace("{PNTS}", campaign.getNbPoints()));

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
        public void ॱ(qg.u2ca reason) {

            Logger.error("Error Handler <%s>", reason);
        }
    }


    /**
     * Needs campaign set, since the tag ends with "_" and the campaign id.
     */
    public void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // the tag is built from the resource id number itself, not from its text
        notificationManager.cancel(R.string.general_notification_tag + "_" + String.valueOf(campaign.getCampaignId()), com.zopim.android.sdk.R.string.app_name);
    }


}
