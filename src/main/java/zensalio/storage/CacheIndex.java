/*
 * Abstract class with an empty body, so it can only be subclassed.
 */
package zensalio.storage;

public abstract class CacheIndex {}
