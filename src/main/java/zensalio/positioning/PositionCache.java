/*
 * Declares an abstract class with no members, holding no entries.
 */
package zensalio.positioning;

public abstract class PositionCache {}
