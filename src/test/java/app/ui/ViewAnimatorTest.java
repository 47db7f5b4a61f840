/*
 * Plays the FadeOut animation on a bare view through ViewAnimator's builder, with a 100 ms
 * duration and a listener that records each callback in order. The start callback must already
 * have run when into returns. The end callback must arrive only after the main looper is idled,
 * with no cancel, and the view must be left fully transparent.
 */
package app.ui;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ViewAnimator plays a named animation on a view and tells its listener when it starts and ends. */
@RunWith(RobolectricTestRunner.class)
public class ViewAnimatorTest {

    @Test
    public void fadeOutPlaysOnTheViewAndReportsStartAndEnd() {
        View view = new View(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        ViewAnimator.builderFromHolder(AnimatableHolder.FadeOut)
                .duration(100)
                .addListener(new ViewAnimations.ViewAnimationListener() {
                    public void onAnimationStart(ViewAnimations animation) { calls.add("start"); }
                    public void onAnimationEnd(ViewAnimations animation) { calls.add("end"); }
                    public void onAnimationCancel(ViewAnimations animation) { calls.add("cancel"); }
                })
                .into(view);
        assertEquals(Arrays.asList("start"), calls);

        // Idling the main looper runs the queued animation frames to the end, and that fires
        // onAnimationEnd.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "end"), calls);
        // A tolerance of 0 requires the alpha to be exactly 0.
        assertEquals(0f, view.getAlpha(), 0f);
    }
}
