/*
 * Declares an empty abstract class that defines no fields or methods.
 */
package zensalio.graphics;

public abstract class GlyphOutline {}
