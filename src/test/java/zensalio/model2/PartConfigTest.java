/*
 * Lays out an anchor inside a real activity and checks that PartConfig.getScreenRect gives the
 * anchor's bounds in window coordinates.
 */
package zensalio.model2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** A popup part's settings: the anchor's rectangle in the window. */
@RunWith(RobolectricTestRunner.class)
public class PartConfigTest {

    @Test
    public void givesTheAnchorsWindowRect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View anchor = new View(parent.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 50);
        params.leftMargin = 40;
        params.topMargin = 100;
        parent.addView(anchor, params);
        activity.setContentView(parent);
        // Runs the pending layout pass so the views have positions and sizes.
        shadowOf(Looper.getMainLooper()).idle();
        int[] origin = new int[2];
        // Read after layout, so the parent's offset in the window can be added to every edge.
        parent.getLocationInWindow(origin);

        PartConfig config = new PartConfig();
        config.anchorView = anchor;
        // Parent origin plus margins: left 40, top 100, right 40 + 200 = 240, bottom 100 + 50 =
        // 150.
        assertEquals(new Rect(origin[0] + 40, origin[1] + 100, origin[0] + 240, origin[1] + 150), config.getScreenRect());
    }
}
