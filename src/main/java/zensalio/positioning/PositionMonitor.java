/*
 * Declares an abstract class with no fields or methods defined.
 */
package zensalio.positioning;

public abstract class PositionMonitor {}
