/*
 * Declares an empty abstract class; it cannot be instantiated directly.
 */
package zensalio.location;

public abstract class LocationPermission {}
