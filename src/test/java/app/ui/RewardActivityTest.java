/*
 * Checks the reward screens against the local database. Each test saves a campaign through
 * DataManager, opens a screen with an intent carrying the stored campaign as the PUSHMESSAGE
 * extra, and advances fake time on the main looper to play it. Results are read back as stored
 * events in type:value form and as the campaign's display count. The video is rewarded only when
 * played to the end, quitting early stores nothing, a full-screen flyer counts at once, and the
 * onboarding video starts Main.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.model.entity.Campaign;
import com.lannonix.blaan2.model.entity.Events;
import com.lannonix.blaan2.ui.activities.ImageFullScreen;
import com.lannonix.blaan2.ui.activities.Main;
import com.lannonix.blaan2.ui.fragments.ads.AdsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    /**
     * Reloads the campaign from the DAO instead of reusing the saved object, so the screen
     * receives what the database holds.
     */
    private static Intent open(Class<? extends Activity> screen, int campaignId) {
        Campaign stored = new DataManager().getCampaignDao().find(campaignId);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("PUSHMESSAGE", stored);
    }

    /**
     * Flattens every local event to type:value, so a video play of campaign 1 reads "play_video:1"
     * and an event whose value is empty ends in a bare colon, as "event_iwd:" does.
     */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (Events event : new DataManager().getEventsDao().getAllLocalEvents()) {
            events.add(event.getType() + ":" + event.getValue());
        }
        return events;
    }

    /**
     * Idles the main looper for that many seconds of fake time, which runs the playback callbacks
     * and delayed posts that fall due in that span.
     */
    private static void play(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aVideoWatchedToTheEndIsRewarded() {
        new DataManager().saveCampaign(AdsTest.campaign(1, "Video", 0));
        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class, open(RewardActivity.class, 1)).setup().get();
        // The stub's length is truncated to whole seconds before one second is added, so the end
        // of playback is always passed: a length of 30500 ms gives 30 + 1 = 31 s.
        play(StubVideoPlayer.DURATION_MS / 1000 + 1);

        assertTrue(events().contains("play_video:1"));
        assertEquals(1, new DataManager().getCampaignDao().find(1).getDisplayCount());
        // The reward dialog is the latest one shown, and its text is read from the platform's
        // android.R.id.message view.
        Dialog rewarded = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) rewarded.findViewById(android.R.id.message)).getText().toString().contains("15"));
        rewarded.dismiss();
        // The work that follows the dismissal runs on the main looper, so the looper is idled
        // before isFinishing is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backBeforeTheEndOffersToContinueOrQuitWithoutReward() {
        new DataManager().saveCampaign(AdsTest.campaign(1, "Video", 0));
        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class, open(RewardActivity.class, 1)).setup().get();
        // Back is pressed twice, 5 s of play apart: the first prompt is answered with no_video to
        // keep watching, and the second with yes_quit.
        play(5);
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no_video).performClick();
        play(5);
        screen.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.infoCampaignView)).getText().toString().contains("15"));
        ask.findViewById(R.id.yes_quit).performClick();

        assertTrue(screen.isFinishing());
        // Leaving before the end stores no play event and leaves the display count at 0.
        assertFalse(events().contains("play_video:1"));
        assertEquals(0, new DataManager().getCampaignDao().find(1).getDisplayCount());
    }

    @Test
    public void aFlyerShownFullScreenCountsAsADisplay() {
        // The third argument is 1 here where the video test passes 0, and the count of 2 asserted
        // below is one more than that.
        new DataManager().saveCampaign(AdsTest.campaign(2, "Flyer", 1));
        ImageFullScreen screen = Robolectric.buildActivity(ImageFullScreen.class, open(ImageFullScreen.class, 2)).setup().get();

        // The flyer records its play_video event as soon as the screen is set up, with no fake
        // time advanced.
        assertTrue(events().contains("play_video:2"));
        assertEquals(2, new DataManager().getCampaignDao().find(2).getDisplayCount());
        // A click on the flyer image closes the screen.
        screen.findViewById(R.id.flyer).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOnboardingVideoOpensMainOnceItStarts() {
        // The setting is written with commit rather than apply, so it is on disk before the
        // activity is built.
        new SecureConfigLoader(RuntimeEnvironment.getApplication(), "9942ae2cd6dd0073bca4d4a3eb49121c6d2cfcc3deba81ced5007f1808610d8a226e41cd5ed5fa52eb2d082efbfd486638dbcccf9a8949fba48443610730d86e3d44", "random.xml")
                .edit().putString("VideoOnBoarding", "welcome").commit();
        VideoOnBoardingActivity screen = Robolectric.buildActivity(VideoOnBoardingActivity.class).setup().get();
        play(1);

        assertEquals(Main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The event may be stored after Main has been started, so the test polls for up to 5 s of
        // real time before asserting.
        long deadline = System.currentTimeMillis() + 5000;
        while (!events().contains("event_iwd:") && System.currentTimeMillis() < deadline) Thread.yield();
        assertTrue(events().contains("event_iwd:"));
    }
}
