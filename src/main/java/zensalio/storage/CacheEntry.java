/*
 * Empty abstract class with no fields, methods or explicit constructor.
 */
package zensalio.storage;

public abstract class CacheEntry {}
