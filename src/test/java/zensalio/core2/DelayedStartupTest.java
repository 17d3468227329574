package zensalio.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import zensalio.config3.BackgroundThread;
import zensalio.report.DelayedStartup;

@RunWith(RobolectricTestRunner.class)
public class DelayedStartupTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("wmzw.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void reportRunsAfterItsDelayThenStoresTheDeviceId() throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/monitor/collect/c/session", exchange -> {
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("wmzw.server", "http://127.0.0.1:" + server.getAddress().getPort());

        Context context = init();
        DelayedStartup.scheduleDelayed(context, 3000);
        Looper looper = BackgroundThread.getHandler().getLooper();
        shadowOf(looper).idleFor(Duration.ofMillis(2900));
        assertNull("not before its delay", body.get());

        shadowOf(looper).idleFor(Duration.ofMillis(100));
        shadowOf(looper).idle();
        assertEquals(context.getPackageName(), new JSONObject(body.get()).getString("package"));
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
