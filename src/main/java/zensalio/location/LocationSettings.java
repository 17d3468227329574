/*
 * Declares an abstract class with no members, holding no state.
 */
package zensalio.location;

public abstract class LocationSettings {}
