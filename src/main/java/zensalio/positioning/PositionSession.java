/*
 * Declares an abstract class with no fields or methods of its own.
 */
package zensalio.positioning;

public abstract class PositionSession {}
