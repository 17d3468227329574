/*
 * Runs the scale-alpha and translate popup animators under Robolectric on a 200 by 100 view inside
 * a FrameLayout. The test advances the paused main looper by hand, so each animation has completed
 * before its end state is checked. Each test calls prepare, then show, then hide, and checks the
 * view's properties after each step. The translate test also runs prepare again with the prepared
 * flag already set.
 */
package zensalio.animation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;

import zensalio.popup.AnimationType;

/** The popup animators bring a laid-out view in and take it out again. */
@RunWith(RobolectricTestRunner.class)
public class PopupAnimatorTest {

    private FrameLayout parent;
    private View view;

    @Before
    public void layOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        view = new View(activity);
        parent.addView(view, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(parent);
        // Idling for zero milliseconds runs the tasks already posted to the main looper, so the
        // parent has been measured before a test reads its width.
        run(0);
    }

    private static void run(long ms) {
        // The paused main looper runs posted tasks and animation frames only when the test moves
        // its clock; idleFor advances it by ms and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void scalesAndFadesInAndOut() {
        ScaleAlphaAnimator animator = new ScaleAlphaAnimator(view, 300, AnimationType.ScaleAlphaFromRightBottom);
        animator.prepare();
        assertEquals(0.95f, view.getScaleX(), 0.001f);
        assertEquals(0f, view.getAlpha(), 0.001f);
        animator.show();
        // 400 ms is past the 300 ms duration given to the animator, so the show animation has
        // finished.
        run(400);
        // A pivot of (200, 100), the view's width and height, is its bottom-right corner, matching
        // the right-bottom type passed in.
        assertEquals(200f, view.getPivotX(), 0.001f);
        assertEquals(100f, view.getPivotY(), 0.001f);
        assertEquals(1f, view.getScaleX(), 0.001f);
        assertEquals(1f, view.getAlpha(), 0.001f);

        animator.hide();
        // hidden is true straight after hide and false again once the hide animation has run out,
        // as checked after run(400).
        assertTrue(animator.hidden);
        run(400);
        assertEquals(0f, view.getAlpha(), 0.001f);
        assertEquals(0.95f, view.getScaleY(), 0.001f);
        assertFalse(animator.hidden);
    }

    @Test
    public void slidesInFromTheRightAndOutAgain() {
        // A starting offset of 20 shows that show returns the view to its own translation rather
        // than to zero.
        view.setTranslationX(20);
        TranslateAnimator animator = new TranslateAnimator(view, 300, AnimationType.TranslateFromRight);
        animator.prepare();
        // parent width - left 0 + 20: just outside the parent's right edge
        int width = parent.getMeasuredWidth();
        assertEquals(width + 20f, view.getTranslationX(), 0.001f);
        animator.show();
        run(400);
        assertEquals(20f, view.getTranslationX(), 0.001f);
        animator.hide();
        run(400);
        assertEquals(width, view.getTranslationX(), 0.001f);

        // With prepared already true, prepare leaves initialTranslationX at the 20 it recorded
        // earlier instead of taking the current translation, which is now the parent width.
        animator.prepared = true;
        animator.prepare();
        assertEquals(20f, animator.initialTranslationX, 0.001f);
    }
}
