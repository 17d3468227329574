/*
 * Declares an empty abstract class with no members at all.
 */
package zensalio.storage;

public abstract class CacheKey {}
