/*
 * Declares an empty abstract class with no fields or methods.
 */
package zensalio.positioning;

public abstract class PositionRequest {}
