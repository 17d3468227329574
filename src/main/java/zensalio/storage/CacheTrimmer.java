/*
 * Abstract class whose body is empty, with no state or methods.
 */
package zensalio.storage;

public abstract class CacheTrimmer {}
