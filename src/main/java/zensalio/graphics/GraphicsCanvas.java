/*
 * Declares an abstract class with no fields or methods defined.
 */
package zensalio.graphics;

public abstract class GraphicsCanvas {}
