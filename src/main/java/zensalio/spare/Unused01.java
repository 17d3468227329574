/*
 * Defines an abstract class with no members, so it does nothing.
 */
package zensalio.spare;

public abstract class Unused01 {}
