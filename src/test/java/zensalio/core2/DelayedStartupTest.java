package zensalio.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import zensalio.config3.BackgroundThread;
import zensalio.http.LocalServer;
import zensalio.report.DelayedStartup;

@RunWith(RobolectricTestRunner.class)
public class DelayedStartupTest {
    private LocalServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void reportRunsAfterItsDelayThenStoresTheDeviceId() throws Exception {
        server = new LocalServer();
        Context context = init();
        DelayedStartup.scheduleDelayed(context, 3000);
        Looper looper = BackgroundThread.getHandler().getLooper();
        shadowOf(looper).idleFor(Duration.ofMillis(2900));
        assertTrue("not before its delay", server.seen.isEmpty());

        shadowOf(looper).idleFor(Duration.ofMillis(100));
        shadowOf(looper).idle();
        String sent = server.seen.get(0);
        assertTrue(sent, sent.startsWith("POST /monitor/collect/c/session "));
        assertEquals(context.getPackageName(), new JSONObject(sent.substring(sent.indexOf('{'))).getString("package"));
        assertEquals("did-42", context.getSharedPreferences("npth", 0).getString("device_id", null));
    }

    private static Context init() {
        Context context = RuntimeEnvironment.getApplication();
        SdkContext.init(context, new AppInfo() {
            public Map getHeaders() {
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
        return context;
    }
}
