/*
 * Declares an empty abstract class with no methods or state.
 */
package zensalio.location;

public abstract class LocationTimer {}
