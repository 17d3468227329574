package zensalio.http;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/**
 * A local HTTP server for the tests, which the wmzw.server setting points the app's clients at.
 * It records each request as "METHOD URI X-AppId Content-Type BODY" and answers with answer,
 * 20000 bytes for a path ending in /app.apk, a video page naming its file for /video/..., status
 * 500 for a path ending in /fail.
 */
public class LocalServer {

    public final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    public final List<Headers> headers = Collections.synchronizedList(new ArrayList<>());
    public volatile String answer = "{\"code\":\"0\"}";
    private final HttpServer server;

    public LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                body.transferTo(in);
            }
            headers.add(exchange.getRequestHeaders());
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-AppId") + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + in.toString("UTF-8"));
            String path = exchange.getRequestURI().getPath();
            String text = path.startsWith("/video/") ? "<script>readyVideoUrl: 'http://v.example" + path + ".mp4',</script>" : answer;
            byte[] bytes = path.endsWith("/app.apk") ? new byte[20000] : text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.endsWith("/fail") ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("wmzw.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        System.clearProperty("wmzw.server");
        server.stop(0);
    }

    /** Keeps the body or the error a ResponseCallback gets. */
    public static class Recorder extends zensalio.callback.ResponseCallback {
        public final AtomicReference<String> body = new AtomicReference<>();
        public final AtomicReference<Exception> error = new AtomicReference<>();

        @Override
        public void handleResponse(String response, int id) {
            body.set(response);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            error.set(e);
        }

        public boolean done() {
            return body.get() != null || error.get() != null;
        }
    }
}
