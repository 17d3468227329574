package zensalio.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.MediaType;
import zensalio.callback.HttpCallback;
import zensalio.model.HttpResult;
import zensalio.model.RequestHeaders;
import zensalio.model.TransferProgress;

/** Both HTTP stacks against a local server that the wmzw.server setting points at. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private HttpServer server;
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                body.transferTo(in);
            }
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-AppId") + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + in.toString("UTF-8"));
            String path = exchange.getRequestURI().getPath();
            byte[] answer = path.endsWith("/app.apk") ? new byte[20000] : "{\"code\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.endsWith("/fail") ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("wmzw.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        System.clearProperty("wmzw.server");
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static class Recorder extends zensalio.callback.ResponseCallback {
        final AtomicReference<String> body = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();

        @Override
        public void handleResponse(String response, int id) {
            body.set(response);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            error.set(e);
        }

        boolean done() {
            return body.get() != null || error.get() != null;
        }
    }

    @Test
    public void signedGetReachesTheServerAndAnswersOnTheMainThread() throws Exception {
        Recorder callback = new Recorder();
        HttpClient.get().url("https://server.example/api/config/list")
                .headers(Collections.singletonMap("X-AppId", "app1"))
                .addParam("token", "t 1").build().enqueue(callback);
        await(callback::done);
        assertEquals("{\"code\":\"0\"}", callback.body.get());
        assertEquals("GET /api/config/list?token=t%201 app1 null ", seen.get(0));
    }

    @Test
    public void postsSendTheFormOrTheGivenBody() throws Exception {
        Recorder form = new Recorder();
        HttpClient.post().url("https://server.example/api/order/add").addParam("token", "t").build().enqueue(form);
        await(form::done);
        Recorder json = new Recorder();
        HttpClient.jsonPost().url("https://backend.example/api/login").body("{\"data\":abc}")
                .mediaType(MediaType.parse("application/json;charset=UTF-8")).build().enqueue(json);
        await(json::done);
        assertEquals("POST /api/order/add null application/x-www-form-urlencoded token=t", seen.get(0));
        assertEquals("POST /api/login null application/json;charset=UTF-8 {\"data\":abc}", seen.get(1));
    }

    @Test
    public void failuresGoToOnError() throws Exception {
        Recorder status = new Recorder();
        HttpClient.get().url("https://server.example/api/fail").build().enqueue(status);
        await(status::done);
        assertNull(status.body.get());
        assertTrue(status.error.get().getMessage().contains("500"));
        server.stop(0);
        Recorder refused = new Recorder();
        HttpClient.get().url("https://server.example/api/config/list").build().enqueue(refused);
        await(refused::done);
        assertNull(refused.body.get());
    }

    static class Download extends HttpCallback {
        final List<String> events = new ArrayList<>();
        HttpResult result;
        long lastDone;
        long total;

        Download(String dir, String name) {
            super(dir, name);
        }

        @Override
        public void onSuccess(HttpResult response) {
            result = response;
            events.add("success");
        }

        @Override
        public void onError(HttpResult response) {
            result = response;
            events.add("error");
        }

        @Override
        public void onUploadProgress(TransferProgress progress) {
            lastDone = progress.downloaded;
            total = progress.total;
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    @Test
    public void managerDownloadsIntoTheFileOverWhatStoodThere() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        new File(dir, "app.apk").mkdirs();
        RequestHeaders headers = new RequestHeaders();
        headers.put("X-AppId", "common");
        HttpManager.getInstance().addCommonHeaders(headers);
        Download download = new Download(dir.getPath(), "app.apk");
        HttpManager.get("https://server.example/files/app.apk").tag(this).enqueue(download);
        await(() -> download.events.contains("finish"));
        assertEquals(List.of("success", "finish"), download.events);
        File file = (File) download.result.body();
        assertEquals(20000, file.length());
        assertEquals(20000, download.lastDone);
        assertEquals(20000, download.total);
        assertTrue(seen.get(0).startsWith("GET /files/app.apk common"));
    }

    @Test
    public void managerReportsAFailedStatusAndPostsJson() throws Exception {
        Download failed = new Download(null, null);
        HttpManager.post("/fail").jsonBody("{\"a\":1}").enqueue(failed);
        await(() -> failed.events.contains("finish"));
        assertEquals(List.of("error", "finish"), failed.events);
        assertEquals(500, failed.result.code());
        assertTrue(seen.get(0).startsWith("POST /api/fail"));
        assertTrue(seen.get(0).endsWith("application/json; charset=utf-8 {\"a\":1}"));
        try (okhttp3.Response response = HttpManager.delete("items/1").execute()) {
            assertEquals(200, response.code());
        }
        assertTrue(seen.get(1).startsWith("DELETE /api/items/1"));
    }
}
