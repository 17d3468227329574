/*
 * Provides a static flush method whose empty body performs no work.
 */
package zensalio.graphics;

public abstract class TypefaceCacheFlusher {
    public static void flush() {}
}
