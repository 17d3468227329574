/*
 * Declares an abstract class with no fields or methods defined.
 */
package zensalio.location;

public abstract class LocationFilter {}
