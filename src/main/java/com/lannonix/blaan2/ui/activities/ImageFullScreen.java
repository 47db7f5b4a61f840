/*
 * Shows the flyer of the campaign parcelled under "PUSHMESSAGE" full screen and counts one display
 * of it. After the campaign is read, the screen logs the push as opened, cancels its notification,
 * and loads the picture from the downloaded file or else from the media URL. It then stores the
 * display count plus one, and posts the campaign read back from storage on the EventBus. A tap on
 * the flyer closes the screen.
 */
package com.lannonix.blaan2.ui.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;

import java.io.File;

import app.ui.DeviceUtils;
import org.greenrobot.eventbus.EventBus;
import app.ui.EventSender;
import app.ui.ImageLoader;
import app.ui.MessageEvent;

/**
 * Full-screen flyer of a campaign (extra "PUSHMESSAGE"). Showing it counts as a display, as the
 * end of a video does in RewardActivity; a tap closes it.
 */
public class ImageFullScreen extends Activity {

    private Campaign campaign;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting them later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = getSharedPreferences(getString(R.string.shared_preferences_filename), Context.MODE_PRIVATE);
        // The locale is set before the layout is inflated, so its strings use the saved language,
        // or "FR" when none is saved.
        DeviceUtils.setLocale(getApplicationContext(), prefs.getString("lang", "FR"));

        setContentView(R.layout.activity_image_full_screen);
        // Every step below reads this campaign.
        campaign = getIntent().getExtras().getParcelable("PUSHMESSAGE");
        DeviceUtils.recordEvent(getApplicationContext(), getString(R.string.push_opened), String.valueOf(campaign.getCampaignId()));
        cancelNotification();

        ImageView flyer = (ImageView) findViewById(R.id.flyer);
        // The downloaded copy is used when it can be read, otherwise the picture is fetched.
        String localPath = campaign.getLocalPathPicture();
        // canRead is false for a missing file, so a deleted download falls back to the URL.
        if (localPath != null && new File(localPath).canRead()) {
            ImageLoader.with(this).loadFile(new File(localPath)).into(flyer);
        } else {
            ImageLoader.with(this).loadUrl("https://media.example/BE/" + campaign.getPathPicture()).into(flyer);
        }

        DeviceUtils.recordEvent(getApplicationContext(), getString(R.string.play_video), String.valueOf(campaign.getCampaignId()));
        // The new count comes from the parcelled copy, so a campaign parcelled with a count of 3
        // is stored as 4.
        new EventSender(getApplicationContext()).getCampaignStore().updateDisplayCount(campaign.getCampaignId(), campaign.getDisplayCount() + 1);
        // The lookup runs after the update, so subscribers to type 4 get the stored campaign with
        // its new count.
        EventBus.getDefault().post(new MessageEvent(4, new EventSender(getApplicationContext()).getCampaignDao().find(campaign.getCampaignId())));

        flyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag joins the resource's integer id, "_" and the campaign id, and the id is
        // R.string.app_name's integer. Only a notification posted with the same tag and id is
        // cancelled.
        notificationManager.cancel(R.string.general_notification_tag + "_" + String.valueOf(campaign.getCampaignId()), R.string.app_name);
    }
}
