/*
 * Declares an abstract class with no fields, methods or behaviour.
 */
package zensalio.positioning;

public abstract class PositionTimer {}
