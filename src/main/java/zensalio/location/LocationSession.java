/*
 * Declares an empty abstract class; it defines no fields or methods.
 */
package zensalio.location;

public abstract class LocationSession {}
