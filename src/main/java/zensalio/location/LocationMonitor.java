/*
 * Declares an empty abstract class that defines no fields or methods.
 */
package zensalio.location;

public abstract class LocationMonitor {}
