/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package zensalio.location;

public abstract class LocationSource {}
