/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package zensalio.placeholder;

public abstract class Unused01 {}
