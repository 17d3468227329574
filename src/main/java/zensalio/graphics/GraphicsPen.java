/*
 * Declares an abstract class with no members or behaviour of its own.
 */
package zensalio.graphics;

public abstract class GraphicsPen {}
