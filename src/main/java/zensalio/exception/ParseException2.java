package zensalio.exception;

/**
 * A token that can't be read, with the fragment of the input where reading failed.
 */
public class ParseException2 extends RuntimeException {
    public ParseException2(String message, String fragment) {
        super(message + ": " + fragment);
    }
}
