/*
 * Abstract class with no fields or methods of its own.
 */
package zensalio.storage;

public abstract class CacheReader {}
