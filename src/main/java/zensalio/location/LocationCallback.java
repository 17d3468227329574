/*
 * Declares an empty abstract class; it defines no callback methods.
 */
package zensalio.location;

public abstract class LocationCallback {}
