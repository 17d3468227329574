/*
 * Declares an empty abstract class; it stores no entries or fields.
 */
package zensalio.graphics;

public abstract class GraphicsCache {}
