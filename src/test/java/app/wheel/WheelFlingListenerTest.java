/*
 * Checks that the fling listener reports a fling as handled. After the main looper runs for 100 ms
 * and the wheel computes its scroll, the negative vertical velocity must give a positive scrollY
 * while scrollX stays 0.
 */
package app.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.contrarywind.view.WheelView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A fling gesture is consumed and its vertical velocity moves the wheel. */
@RunWith(RobolectricTestRunner.class)
public class WheelFlingListenerTest {

    @Test
    public void verticalFlingScrollsTheWheel() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        WheelFlingListener listener = new WheelFlingListener(wheel);
        // Both motion events are null; only the velocities, 5000 horizontal and -3000 vertical,
        // are supplied.
        assertTrue(listener.onFling(null, null, 5000f, -3000f));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        wheel.computeScroll();
        assertTrue(String.valueOf(wheel.getScrollY()), wheel.getScrollY() > 0);
        assertEquals(0, wheel.getScrollX());
    }
}
