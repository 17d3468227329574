/*
 * Declares an abstract class with no fields or methods of its own.
 */
package zensalio.graphics;

public abstract class FontGlyphMap {}
