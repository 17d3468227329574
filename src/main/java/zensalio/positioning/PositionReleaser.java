/*
 * Declares an abstract class with no members and no release method.
 */
package zensalio.positioning;

public abstract class PositionReleaser {}
