/*
 * Declares an empty abstract class; it stores no state at all.
 */
package zensalio.positioning;

public abstract class PositionStore {}
