/*
 * Declares an empty abstract class holding no state or behaviour.
 */
package zensalio.graphics;

public abstract class GlyphSpan {}
