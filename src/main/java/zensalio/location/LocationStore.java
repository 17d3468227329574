/*
 * Declares an abstract class with no fields; it stores nothing.
 */
package zensalio.location;

public abstract class LocationStore {}
