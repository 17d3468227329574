/*
 * Starts the crash and report plumbing the way an outside caller does and checks its effect on a
 * stub server. SdkContext.init must come first, with an AppInfo. DelayedStartup.schedule then
 * posts work to the BackgroundThread handler, which the test runs by idling that looper. The test
 * expects exactly one report carrying the package name, followed by the device_id header saved in
 * shared preferences.
 */
package zensalio.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.elreza.wmzw.AppStarter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;
import zensalio.config3.BackgroundThread;
import zensalio.core2.AppInfo;
import zensalio.core2.SdkContext;

/** The crash/report plumbing started as a caller in another package starts it: SdkContext.init, then DelayedStartup.schedule. */
@RunWith(RobolectricTestRunner.class)
public class DelayedStartupTest {
    private StubServer server;

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so the stub server never outlives its test.
        AppStarter.stopServer(server);
    }

    @Test
    public void startupReportReachesTheServerThenTheDeviceIdIsStored() throws Exception {
        server = AppStarter.startServer();
        Context context = RuntimeEnvironment.getApplication();
        SdkContext.init(context, new AppInfo() {
            public Map getHeaders() {
                // The only header. Its device_id value must come back from preferences below.
                return Collections.singletonMap("device_id", "did-42");
            }

            public List getTags() {
                return null;
            }

            public String getDomain() {
                return null;
            }

            public Map getExtras() {
                return null;
            }

            public Map getSettings() {
                return null;
            }

            public String getAppName() {
                return "wmzw";
            }

            public String getPackageName() {
                return context.getPackageName();
            }
        });
        DelayedStartup.schedule(context);
        // Runs every task queued on the background looper now, so the scheduled startup work
        // finishes before the asserts.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();

        List<Map<String, Object>> sessions = server.sessions();
        // Exactly one session: scheduling once must send exactly one report.
        assertEquals(1, sessions.size());
        assertEquals(context.getPackageName(), sessions.get(0).get("package"));
        assertEquals("did-42", context.getSharedPreferences("npth", 0).getString("device_id", null));
    }
}
