package zensalio.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import zensalio.request.FormPostRequest;
import zensalio.request.GetRequest;

/**
 * Entry point of the signed backend requests: builders for GET, form POST and JSON POST calls,
 * all sent through one shared OkHttpClient.
 */
public abstract class HttpClient {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS).build();
        }
        return client;
    }

    public static GetRequest get() {
        return new GetRequest();
    }

    public static FormPostRequest post() {
        return new FormPostRequest();
    }

    public static FormPostRequest formPost() {
        return new FormPostRequest();
    }

    /** A POST whose body is the text given to body(), sent with the given media type. */
    public static FormPostRequest jsonPost() {
        return new FormPostRequest();
    }
}
