/*
 * Empty abstract class with no members and no behavior.
 */
package zensalio.storage;

public abstract class DiskCache {}
