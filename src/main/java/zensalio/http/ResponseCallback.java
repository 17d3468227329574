package zensalio.http;

/**
 * The same callback as zensalio.callback.ResponseCallback, under the name some callers import.
 */
public abstract class ResponseCallback extends zensalio.callback.ResponseCallback {
}
