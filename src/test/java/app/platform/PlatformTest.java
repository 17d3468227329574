/*
 * The first test calls execute from a plain thread. The task runs only after the main looper is
 * idled, and it runs on that looper. The second test checks that Errors.fail fills the
 * String.format-style placeholders before throwing.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** On Android the platform runs its work on the main thread, posted rather than inline. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void executesOnTheMainThread() throws Exception {
        List<Looper> ran = new ArrayList<>();
        Thread caller = new Thread(() -> Platform.get().execute(() -> ran.add(Looper.myLooper())));
        caller.start();
        // Joining the caller first shows that execute returned without running the task on that
        // thread.
        caller.join();
        assertEquals(0, ran.size());
        // Runs the work posted to the main looper; only now does the task run.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ran.size());
        assertSame(Looper.getMainLooper(), ran.get(0));
    }

    @Test
    public void failFormatsItsMessage() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> Errors.fail("bad %s: %d", "size", 3));
        assertEquals("bad size: 3", e.getMessage());
    }
}
