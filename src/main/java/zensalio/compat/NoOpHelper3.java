package zensalio.compat;

/**
 * Abstract with a single static method, so callers use the class directly.
 */
public abstract class NoOpHelper3 {
    public static void noOp() {
        // Intentionally do nothing.
    }
}
