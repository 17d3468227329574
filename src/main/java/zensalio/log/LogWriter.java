/*
 * Declares an abstract class with an empty body and no members.
 */
package zensalio.log;

public abstract class LogWriter {}
