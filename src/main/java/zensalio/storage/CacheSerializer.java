/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package zensalio.storage;

public abstract class CacheSerializer {}
