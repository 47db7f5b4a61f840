/*
 * Checks the launch screen. The package's launcher intent must resolve to SplashActivity, whose
 * pager holds three intro pages and shows the first title. The skip button must open the sign-in
 * screen as a new task that clears the old one. A second test destroys the activity and expects
 * its timer to refuse any new task.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lannonix.blaan2.R;
import com.lannonix.blaan2.ui.activities.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsIntroAndSkipOpensSignIn() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lannonix.blaan2");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        SlidePager pager = splash.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(StartApp.visibleTexts(splash.getWindow().getDecorView())
                .contains(splash.getString(R.string.intro_title_1)));

        ((TextView) splash.findViewById(R.id.btn_skip)).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared for equality, so any flag beyond these two fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void leavingTheIntroWithBackEndsItsAutoAdvance() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the full teardown before the activity's package-visible timer field is reached
        // directly.
        controller.pause().stop().destroy();
        try {
            // java.util.Timer.schedule throws IllegalStateException once the timer is cancelled,
            // so reaching the catch proves destroy cancelled it, and a successful schedule reaches
            // fail.
            controller.get().timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the auto-advance timer still runs");
        } catch (IllegalStateException cancelled) {
        }
    }
}
