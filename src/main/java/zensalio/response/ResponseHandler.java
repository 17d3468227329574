package zensalio.response;

/**
 * Takes a parsed answer that its caller does not use further; the caller goes on with its own
 * next step.
 */
public abstract class ResponseHandler {

    public static void handle(Object response) {
    }
}
