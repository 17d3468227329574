package zensalio.config3;

import android.content.Context;
import android.text.TextUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.config2.UrlResolver;
import zensalio.core2.SdkContext;
import zensalio.report.Result;
import zensalio.util.ContextInfo;

/**
 * Posts the startup context as JSON to the session URL's path on the server that the app's one
 * setting, the system property wmzw.server, names (e.g. http://127.0.0.1:8080); without it nothing is sent.
 */
public final class Reporter {
    private final Context context;

    public Reporter(Context context) {
        this.context = context;
    }

    public Result report(ContextInfo info) {
        if (TextUtils.isEmpty(System.getProperty("wmzw.server"))) {
            return new Result(1, "no server");
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(UrlResolver.resolveUrl(SdkContext.getHelper().getSessionUrl())).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(info.toJson().toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            return code == HttpURLConnection.HTTP_OK ? new Result(0) : new Result(code, "http " + code);
        } catch (Exception e) {
            return new Result(-1, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
