/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package zensalio.locus;

public abstract class Unused04 {}
