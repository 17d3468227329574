/*
 * Resolves a lesson's play URL with VideoUrlFetcher against a LocalServer that records each
 * request line in seen. fetchPlayUrl answers asynchronously through VideoCallback, so results go
 * into a queue that the test polls with a timeout. The id string is split on underscores into the
 * parts used by the two requests.
 */
package zensalio.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import zensalio.http.LocalServer;

/** Resolving a lesson's play URL, through the local server standing for the video site. */
public class VideoUrlFetcherTest {

    private LocalServer local;
    /**
     * Capacity 2 leaves room for a result, and poll waits up to 10 s for it.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(2);
    private final VideoCallback callback = new VideoCallback() {
        @Override
        public void success(String json) {
            results.add("success " + json);
        }

        @Override
        public void fail(String json) {
            results.add("fail " + json);
        }
    };

    @Before
    public void start() throws Exception {
        // A new server is started before each test and stopped after it, so each test sees only
        // its own requests.
        local = new LocalServer();
    }

    @After
    public void stop() {
        local.stop();
    }

    @Test
    public void theVideoPageGivesThePlayUrl() throws Exception {
        VideoUrlFetcher.fetchPlayUrl("2_BV1xy_c9_a7", callback);
        assertEquals("success {\"msg\":\"请求成功\",\"code\":\"0\",\"data\":\"http://v.example/video/BV1xy.mp4\"}",
                results.poll(10, TimeUnit.SECONDS));
        // The first request carries cid c9 and avid a7 from the id. The second fetches the BV1xy
        // page, with p=2 taken from the first part.
        assertTrue(local.seen.get(0).startsWith("GET /x/player/playurl?bvid=&cid=c9&avid=a7&qn=16"));
        assertTrue(local.seen.get(1).startsWith("GET /video/BV1xy?p=2"));
    }

    @Test
    public void noIdsFail() throws Exception {
        VideoUrlFetcher.fetchPlayUrl("", callback);
        // An empty id is reported through fail rather than thrown.
        assertTrue(results.poll(10, TimeUnit.SECONDS).startsWith("fail "));
    }
}
