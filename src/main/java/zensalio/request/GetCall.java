/*
 * Builds and sends OkHttp calls through HttpManager's shared client. newCall resolves the URL,
 * lets newRequest (which subclasses override for other methods) shape the request, and adds the
 * tag and the common headers. execute then runs the call on the caller's thread, while enqueue
 * runs it in the background and reports back on the main thread through finish.
 */
package zensalio.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import app.config2.UrlResolver;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import zensalio.callback.HttpCallback;
import zensalio.http.HttpManager;
import zensalio.model.HttpResult;
import zensalio.model.RequestParams;

/**
 * A GET call of HttpManager: the parameters go in the query, HttpManager's common headers that have
 * a value are sent, and the URL goes through UrlResolver.
 */
public class GetCall {

    protected final String url;
    protected final RequestParams params = new RequestParams();
    protected Object tag;

    public GetCall(String url) {
        this.url = url;
    }

    public GetCall tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetCall params(RequestParams params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    protected Request.Builder newRequest(String target) {
        HttpUrl.Builder query = HttpUrl.get(target).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            query.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(query.build()).get();
    }

    protected Call newCall() {
        Request.Builder builder = newRequest(UrlResolver.resolveUrl(url)).tag(tag);
        // Common headers are read anew on every call, so a change to them applies to later calls;
        // a header with a null value is skipped, and header() replaces any header of the same
        // name.
        for (Map.Entry<String, String> header : HttpManager.getInstance().getCommonHeaders().entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        OkHttpClient client = HttpManager.getInstance().getOkHttpClient();
        return client.newCall(builder.build());
    }

    /**
     * Runs synchronously on the caller's thread, and the caller must close the returned Response.
     */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Sends the call; the callback hears on the main thread: progress while the body is read,
     * then onSuccess (status 200-299) or onError, then onFinish.
     */
    public void enqueue(final HttpCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure has no status, so the result carries code 0.
                finish(main, callback, new HttpResult(0, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResult result;
                try {
                    // Only a 2xx status hands the response to callback.convert, which also
                    // receives the main handler; a 404, say, becomes an IOException "HTTP 404"
                    // with code 404, and the body is not read.
                    if (response.isSuccessful()) {
                        result = new HttpResult(response.code(), callback.convert(response, main), null);
                    } else {
                        result = new HttpResult(response.code(), null, new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    result = new HttpResult(response.code(), null, e);
                } finally {
                    // Closing here releases the connection whatever convert did, so convert must
                    // finish reading the body before it returns.
                    response.close();
                }
                finish(main, callback, result);
            }
        });
    }

    /**
     * Posted as one task, so onSuccess or onError and then onFinish run back to back on the main
     * thread; onFinish runs in both cases.
     */
    private static void finish(Handler main, HttpCallback callback, HttpResult result) {
        main.post(() -> {
            if (result.getError() == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }
}
