/*
 * Declares an empty abstract class; it defines no callback methods.
 */
package zensalio.positioning;

public abstract class PositionCallback {}
