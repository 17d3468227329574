/*
 * Declares an empty abstract class, with no fields or methods defined.
 */
package zensalio.graphics;

public abstract class GlyphLayout {}
