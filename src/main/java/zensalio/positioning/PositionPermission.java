/*
 * Declares an abstract class with no fields, methods or state.
 */
package zensalio.positioning;

public abstract class PositionPermission {}
