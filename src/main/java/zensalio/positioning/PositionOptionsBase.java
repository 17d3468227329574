/*
 * Declares an empty abstract class that defines no fields or methods.
 */
package zensalio.positioning;

public abstract class PositionOptionsBase {}
