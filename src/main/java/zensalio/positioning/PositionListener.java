/*
 * Declares an empty abstract class with no methods or behaviour.
 */
package zensalio.positioning;

public abstract class PositionListener {}
