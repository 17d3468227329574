/*
 * Provides a static flush method whose empty body does nothing when called.
 */
package zensalio.graphics;

public abstract class FontCacheFlusher {
    public static void flush() {}
}
