/*
 * Provides a static flush method; its empty body leaves everything unchanged.
 */
package zensalio.graphics;

public abstract class RenderQueueFlusher {
    public static void flush() {}
}
