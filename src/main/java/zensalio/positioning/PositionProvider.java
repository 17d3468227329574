/*
 * Declares an empty abstract class; it cannot be instantiated directly.
 */
package zensalio.positioning;

public abstract class PositionProvider {}
