/*
 * Declares an abstract class with no fields, methods or state.
 */
package zensalio.graphics;

public abstract class GraphicsMatrix {}
