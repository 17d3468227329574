/*
 * Empty abstract class; it adds nothing beyond the implicit constructor.
 */
package zensalio.storage;

public abstract class CacheStats {}
