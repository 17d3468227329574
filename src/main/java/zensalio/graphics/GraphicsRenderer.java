/*
 * Provides a static release method whose empty body does nothing when called.
 */
package zensalio.graphics;

public abstract class GraphicsRenderer {
    public static void release() {}
}
