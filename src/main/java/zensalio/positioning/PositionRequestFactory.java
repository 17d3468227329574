/*
 * Declares an abstract class with no members and no factory methods.
 */
package zensalio.positioning;

public abstract class PositionRequestFactory {}
