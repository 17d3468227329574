/*
 * Declares an abstract class with no members or behaviour.
 */
package zensalio.location;

public abstract class LocationSatellite {}
