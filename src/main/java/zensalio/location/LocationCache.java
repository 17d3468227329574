/*
 * Declares an abstract class with no members, holding no entries.
 */
package zensalio.location;

public abstract class LocationCache {}
