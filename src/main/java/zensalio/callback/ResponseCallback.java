package zensalio.callback;

import okhttp3.Call;

/**
 * Receives the outcome of a zensalio.http.HttpClient request on the main thread. The body arrives
 * at onResponse(Object, int), which by default hands on to onSuccess, then to onResponse(String, int),
 * then to handleResponse: override whichever step fits. A failed call or an HTTP status outside
 * 200-299 arrives at onError.
 */
public abstract class ResponseCallback {

    public void onResponse(Object response, int id) {
        onSuccess(response, id);
    }

    public void onSuccess(Object response, int id) {
        onResponse((String) response, id);
    }

    public void onResponse(String response, int id) {
        handleResponse(response, id);
    }

    public void handleResponse(String response, int id) {
    }

    public void onError(Call call, Exception e, int id) {
    }
}
