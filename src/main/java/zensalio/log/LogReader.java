/*
 * Empty abstract class with no fields or methods.
 */
package zensalio.log;

public abstract class LogReader {}
