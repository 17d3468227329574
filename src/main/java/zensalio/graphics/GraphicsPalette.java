/*
 * Declares an abstract class with no members, holding no entries.
 */
package zensalio.graphics;

public abstract class GraphicsPalette {}
