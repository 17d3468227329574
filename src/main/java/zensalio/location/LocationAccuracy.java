/*
 * Declares an abstract class with no fields or methods of its own.
 */
package zensalio.location;

public abstract class LocationAccuracy {}
