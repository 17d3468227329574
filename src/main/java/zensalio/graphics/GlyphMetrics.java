/*
 * Declares an abstract class with no members and no behaviour.
 */
package zensalio.graphics;

public abstract class GlyphMetrics {}
