/*
 * Builder for a GET sent through HttpClient's shared OkHttp client. The setters fill url, headers
 * and params. toRequest turns them into an OkHttp Request by calling the overridable newRequest
 * and then adding the headers, and enqueue sends that request. Subclasses such as FormPostRequest
 * replace only newRequest, so header handling and sending stay shared.
 */
package zensalio.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config2.UrlResolver;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import zensalio.callback.ResponseCallback;
import zensalio.http.HttpClient;

/**
 * Builds a GET call: url, headers and query parameters; build() returns the call, enqueue sends it.
 * The URL goes through UrlResolver first.
 */
public class GetRequest {

    protected String url;
    /**
     * Insertion-ordered, so headers and query parameters go out in the order they were added; a
     * repeated name keeps its first position but takes the last value.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest url(String url) {
        this.url = url;
        return this;
    }

    public GetRequest headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public GetRequest addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public GetRequest param(String name, String value) {
        return addParam(name, value);
    }

    public GetRequest build() {
        return this;
    }

    protected Request.Builder newRequest() {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, so a bad url
        // fails in toRequest on the caller's thread, not in the callback.
        HttpUrl.Builder target = HttpUrl.get(UrlResolver.resolveUrl(url)).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            target.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(target.build()).get();
    }

    public Request toRequest() {
        Request.Builder builder = newRequest();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Headers go on after newRequest, so they apply to subclasses' requests too.
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    /** Sends the call; the callback runs on the main thread with the body text or the error. */
    public void enqueue(final ResponseCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpClient.getOkHttpClient().newCall(toRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read in full before the status check, on OkHttp's thread rather
                    // than the main one, so an error response's body is consumed as well.
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        main.post(() -> callback.onResponse((Object) body, 0));
                    } else {
                        // A non-2xx answer, e.g. 500, becomes an IOException naming the code; the
                        // callback's int argument is 0 in every case.
                        IOException e = new IOException("request failed, response code is: " + response.code());
                        main.post(() -> callback.onError(call, e, 0));
                    }
                } catch (IOException e) {
                    main.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
