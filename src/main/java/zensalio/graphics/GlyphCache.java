/*
 * Declares an empty abstract class; it stores no state at all.
 */
package zensalio.graphics;

public abstract class GlyphCache {}
