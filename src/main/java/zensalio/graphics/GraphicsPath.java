/*
 * Declares an empty abstract class with no fields or methods.
 */
package zensalio.graphics;

public abstract class GraphicsPath {}
