package zensalio.model;

/**
 * Outcome of an HttpManager call: the HTTP status (0 when there was no answer), the body (for a
 * download, the saved file) and the error, if any.
 */
public class HttpResult {

    private final int code;
    private final Object body;
    private final Throwable error;

    public HttpResult(int code, Object body, Throwable error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }

    public int code() {
        return code;
    }

    public Object body() {
        return body;
    }

    public Throwable getError() {
        return error;
    }
}
