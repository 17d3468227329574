package zensalio.model;

import zensalio.http.HttpHeaders;

/**
 * The headers HttpManager adds to every call.
 */
public class RequestHeaders extends HttpHeaders {
}
