package zensalio.exception;

/**
 * Thrown when an expression can't be tokenized or built into a tree; the message is the expression.
 */
public class ExpressionException extends RuntimeException {
    public ExpressionException(String expression, Throwable cause) {
        super(expression, cause);
    }
}
