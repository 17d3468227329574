/*
 * Defines an abstract class with no members, so it does nothing.
 */
package zensalio.reserved;

public abstract class Unused05 {}
