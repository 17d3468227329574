/*
 * Runs both HTTP clients against a LocalServer started before each test; its wmzw.server setting
 * makes requests for other hosts land on it, and it records each request as method, URI, X-AppId,
 * Content-Type and body. HttpClient builders post a form or a raw body to a Recorder, while
 * HttpManager downloads to a file, reports a 500 as an error and prefixes relative paths with
 * /api, each seen through a Download callback that logs its events in order.
 */
package zensalio.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elreza.wmzw.AppStarter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import zensalio.callback.HttpCallback;
import zensalio.model.HttpResult;
import zensalio.model.RequestHeaders;
import zensalio.model.TransferProgress;

/** Both HTTP stacks: the bodies, headers and downloads they make, sent where the wmzw.server setting points. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private LocalServer local;
    /**
     * Alias of the server's synchronized list, so seen.get(0) is the first request received in
     * this test.
     */
    private List<String> seen;

    @Before
    public void start() throws Exception {
        local = new LocalServer();
        seen = local.seen;
    }

    @After
    public void stop() {
        // Stopping also clears the wmzw.server property, so the address is not left for other
        // tests.
        local.stop();
    }

    @Test
    public void postsSendTheFormOrTheGivenBody() throws Exception {
        LocalServer.Recorder form = new LocalServer.Recorder();
        HttpClient.post().url("https://server.example/api/order/add").addParam("token", "t").build().enqueue(form);
        AppStarter.await(form::done);
        LocalServer.Recorder json = new LocalServer.Recorder();
        HttpClient.jsonPost().url("https://backend.example/api/login").body("{\"data\":abc}")
                .mediaType(MediaType.parse("application/json;charset=UTF-8")).build().enqueue(json);
        AppStarter.await(json::done);
        // Neither builder set an X-AppId header, so that field records as null.
        assertEquals("POST /api/order/add null application/x-www-form-urlencoded token=t", seen.get(0));
        assertEquals("POST /api/login null application/json;charset=UTF-8 {\"data\":abc}", seen.get(1));
    }

    /**
     * Saves into the given dir and name, logs success, error and finish in the order they arrive,
     * and keeps the last progress numbers.
     */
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
        // A directory stands at the target path, so the later 20000-byte length shows the download
        // replaced it with a file.
        new File(dir, "app.apk").mkdirs();
        RequestHeaders headers = new RequestHeaders();
        headers.put("X-AppId", "common");
        // Registered on the shared manager, this header reaches the download below, as the
        // 'common' in the recorded line shows.
        HttpManager.getInstance().addCommonHeaders(headers);
        Download download = new Download(dir.getPath(), "app.apk");
        HttpManager.get("https://server.example/files/app.apk").tag(this).enqueue(download);
        AppStarter.await(() -> download.events.contains("finish"));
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
        AppStarter.await(() -> failed.events.contains("finish"));
        assertEquals(List.of("error", "finish"), failed.events);
        // LocalServer answers 500 for any path ending in /fail, and the callback gets that
        // response through onError.
        assertEquals(500, failed.result.code());
        assertTrue(seen.get(0).startsWith("POST /api/fail"));
        // jsonBody sets its own lowercase media type, unlike the explicit one passed in the first
        // test.
        assertTrue(seen.get(0).endsWith("application/json; charset=utf-8 {\"a\":1}"));
        try (okhttp3.Response response = HttpManager.delete("items/1").execute()) {
            assertEquals(200, response.code());
        }
        // A path with no leading slash gets the same /api prefix as /fail above.
        assertTrue(seen.get(1).startsWith("DELETE /api/items/1"));
    }
}
