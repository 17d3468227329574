/*
 * Declares an empty abstract class with no members or state.
 */
package zensalio.positioning;

public abstract class PositionFix {}
