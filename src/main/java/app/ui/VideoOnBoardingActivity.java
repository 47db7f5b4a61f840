/*
 * Plays an onboarding video full screen and moves to Main as soon as the player reports ready, or
 * when back is pressed. onCreate loads the player provider, and on first initialization the saved
 * language picks the video id from a config loader. A recoverable loading failure shows an error
 * dialog with request code 1, and returning with that code loads the provider again.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.ui.activities.Main;

public class VideoOnBoardingActivity extends PlayerActivity implements VideoPlayer.InitializationListener {

    private LoaderView videoView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window requests come before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_on_boarding);
        videoView = (LoaderView) findViewById(R.id.videoOnBoarding);
        videoView.loadProvider(getString(R.string.google_api_key), this);
    }

    @Override
    public void onBackPressed() {
        // Back opens Main in a cleared task instead of returning to the previous screen.
        Intent mainActivity = new Intent(getApplicationContext(), Main.class);
        startActivity(mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onInitialized(VideoPlayer.ProviderLoader loader, VideoPlayer youTubePlayer, boolean wasRestored) {
        // When the player is restored nothing is set up again; the listener, seek and load run
        // only on first initialization.
        if (!wasRestored) {
            youTubePlayer.setEventListener(new VideoEventListener());
            youTubePlayer.seekTo(4);
            SharedPreferences prefs = getSharedPreferences(getString(R.string.settings), 0);
            SharedPreferences configLoading = new SecureConfigLoader(getApplicationContext(), "9942ae2cd6dd0073bca4d4a3eb49121c6d2cfcc3deba81ced5007f1808610d8a226e41cd5ed5fa52eb2d082efbfd486638dbcccf9a8949fba48443610730d86e3d44", "random.xml");

            String lang = prefs.getString("lang", "FR");
            String videoID = "";
            // FR in any letter case picks VideoOnBoarding, and every other language picks
            // VideoOnBoardingAr. A missing entry yields an empty id.
            if (lang.equalsIgnoreCase("FR")) {
                videoID = configLoading.getString("VideoOnBoarding", "");
            } else {
                videoID = configLoading.getString("VideoOnBoardingAr", "");
            }
            youTubePlayer.loadVideo(videoID);
        }
    }

    @Override
    public void onLoaderReady(VideoPlayer.ProviderLoader loader, LoadResult loadResult) {
        if (loadResult.isUserRecoverable()) {
            loadResult.getErrorDialog(this, 1).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Request code 1 matches the error dialog, so only that result retries loading.
            getVideoView().loadProvider(getString(R.string.google_api_key), this);
        }
    }

    private VideoPlayer.ProviderLoader getVideoView() {
        // Looks the view up again rather than using videoView.
        return (LoaderView) findViewById(R.id.videoOnBoarding);
    }

    private final class VideoEventListener implements VideoPlayer.PlayerEventListener {

        @Override
        public void onLoading() {
        }

        @Override
        public void onVideoIdChanged(String s) {
        }

        @Override
        public void onVideoEnded() {

        }


        @Override
        public void onPlayerReady() {
            Intent mainActivity = new Intent(getApplicationContext(), Main.class);
            startActivity(mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK));
            // The event is sent on a new thread, off the UI thread, with its time in seconds: 5999
            // ms gives 5.
            new Thread() {
                @Override
                public void run() {
                    EventSender service = new EventSender(getApplicationContext());
                    service.getBackend().send(new Events(getString(R.string.event_iwd), "", 0, System.currentTimeMillis() / 1000));
                }
            }.start();
        }


        @Override
        public void onError(VideoPlayer.ErrorReason reason) {
            // Errors are only logged, and the activity stays open.
            Logger.error("Error Handler <%s>", reason);
        }

        @Override
        public void onStopped() {
        }
    }
}
