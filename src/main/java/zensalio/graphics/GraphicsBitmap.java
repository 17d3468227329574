/*
 * Declares an empty abstract class; it cannot be instantiated directly.
 */
package zensalio.graphics;

public abstract class GraphicsBitmap {}
