/*
 * Message is code#msg, e.g. 404, "missing" → "404#missing".
 */
package zensalio.exception;

public class RouteException extends Exception {

    public RouteException(int code, String msg) {
        super(code + "#" + msg);
    }

}
