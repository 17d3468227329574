/*
 * Declares an abstract class with no members; nothing instantiates it.
 */
package zensalio.positioning;

public abstract class PositionSource {}
