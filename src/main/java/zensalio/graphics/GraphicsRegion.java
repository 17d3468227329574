/*
 * Declares an empty abstract class; it defines no state at all.
 */
package zensalio.graphics;

public abstract class GraphicsRegion {}
