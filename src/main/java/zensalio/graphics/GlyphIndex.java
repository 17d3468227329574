/*
 * Declares an abstract class with no members; it cannot be instantiated.
 */
package zensalio.graphics;

public abstract class GlyphIndex {}
