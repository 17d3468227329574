/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package zensalio.positioning;

public abstract class PositionBase {}
