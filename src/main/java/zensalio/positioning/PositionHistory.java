/*
 * Declares an abstract class with no fields; it stores no records.
 */
package zensalio.positioning;

public abstract class PositionHistory {}
