/*
 * Declares an empty abstract class usable only as a base type.
 */
package zensalio.storage;

public abstract class CacheWriter {}
