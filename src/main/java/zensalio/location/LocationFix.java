/*
 * Declares an empty abstract class with no members or state.
 */
package zensalio.location;

public abstract class LocationFix {}
