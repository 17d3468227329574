/*
 * Holds only an empty abstract class, with no fields or methods.
 */
package zensalio.stub;

public abstract class Unused02 {}
