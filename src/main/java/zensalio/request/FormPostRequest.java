/*
 * Builds a POST on top of GetRequest's URL, header and parameter handling. The overrides only
 * narrow the return type so chained calls stay typed, and newRequest swaps the GET for a POST
 * body. toRequest and enqueue are inherited, so headers are added and the call is sent there.
 */
package zensalio.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.config2.UrlResolver;

/**
 * Builds a POST call: the parameters as a form, or, once body() is given, that text with its media
 * type (plain text when none is given).
 */
public class FormPostRequest extends GetRequest {

    /**
     * When set, the parameters are not sent at all; this text alone becomes the body.
     */
    private String body;
    private MediaType mediaType;

    @Override
    public FormPostRequest url(String url) {
        super.url(url);
        return this;
    }

    @Override
    public FormPostRequest headers(Map<String, String> headers) {
        super.headers(headers);
        return this;
    }

    @Override
    public FormPostRequest addParam(String name, String value) {
        super.addParam(name, value);
        return this;
    }

    @Override
    public FormPostRequest param(String name, String value) {
        super.addParam(name, value);
        return this;
    }

    public FormPostRequest body(String body) {
        this.body = body;
        return this;
    }

    public FormPostRequest mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public FormPostRequest build() {
        return this;
    }

    @Override
    protected Request.Builder newRequest() {
        RequestBody requestBody;
        // A raw body wins over the parameters, which are then dropped; with no media type the text
        // goes as UTF-8 plain text.
        if (body != null) {
            requestBody = RequestBody.create(body, mediaType != null ? mediaType : MediaType.get("text/plain;charset=utf-8"));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            requestBody = form.build();
        }
        // Unlike the GET path, parameters never reach the query string here.
        return new Request.Builder().url(UrlResolver.resolveUrl(url)).post(requestBody);
    }
}
