/*
 * Declares an abstract class with no members, holding no state.
 */
package zensalio.graphics;

public abstract class GraphicsBrush {}
