/*
 * Declares an abstract class with no fields, methods or behaviour.
 */
package zensalio.location;

public abstract class LocationListener {}
