/*
 * Declares an abstract class with no members, holding no settings.
 */
package zensalio.location;

public abstract class LocationOptions {}
