package zensalio.http;

import okhttp3.OkHttpClient;
import zensalio.model.RequestHeaders;
import zensalio.request.DeleteCall;
import zensalio.request.GetCall;
import zensalio.request.PostCall;

/**
 * Holds the OkHttpClient and the common headers for the app's API calls, and starts GET, POST
 * and DELETE calls.
 */
public class HttpManager {

    private static HttpManager instance;

    private OkHttpClient okHttpClient = new OkHttpClient();
    private final RequestHeaders commonHeaders = new RequestHeaders();

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public HttpManager setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Adds the headers to those every call sends; a name given again takes the new value. */
    public HttpManager addCommonHeaders(RequestHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    public RequestHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public static GetCall get(String url) {
        return new GetCall(url);
    }

    public static PostCall post(String url) {
        return new PostCall(url);
    }

    public static DeleteCall delete(String url) {
        return new DeleteCall(url);
    }
}
