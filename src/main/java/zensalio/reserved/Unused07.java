/*
 * Holds only an empty abstract class, with no fields or methods.
 */
package zensalio.reserved;

public abstract class Unused07 {}
