/*
 * Declares an abstract class with no members, holding no settings.
 */
package zensalio.positioning;

public abstract class PositionOptions {}
