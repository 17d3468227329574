/*
 * Empty abstract class carrying no state and defining no behavior.
 */
package zensalio.storage;

public abstract class CacheMetrics {}
