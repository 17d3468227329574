/*
 * Declares an abstract class with no members; it cannot be instantiated directly.
 */
package zensalio.core;

public abstract class CoreState {}
