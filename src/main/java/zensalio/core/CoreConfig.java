/*
 * Declares an abstract class with no fields or methods, so nothing instantiates it.
 */
package zensalio.core;

public abstract class CoreConfig {}
