/*
 * Declares an abstract class with no members; nothing instantiates it.
 */
package zensalio.location;

public abstract class LocationGeofence {}
