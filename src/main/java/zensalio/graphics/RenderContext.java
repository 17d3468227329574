/*
 * Declares an empty abstract class that holds no state or methods.
 */
package zensalio.graphics;

public abstract class RenderContext {}
