/*
 * Declares an empty abstract class; it stores no records or fields.
 */
package zensalio.location;

public abstract class LocationHistory {}
