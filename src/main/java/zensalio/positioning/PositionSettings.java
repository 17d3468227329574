/*
 * Declares an empty abstract class with no members or settings.
 */
package zensalio.positioning;

public abstract class PositionSettings {}
