package zensalio.compat;

/**
 * Abstract with a single static method, so callers use the class directly.
 */
public abstract class NoOpHelper {
    public static void noOp() {
        // Intentionally do nothing.
    }
}
