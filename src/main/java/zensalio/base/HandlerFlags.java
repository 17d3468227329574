/*
 * Holds a single constant, DEFAULT_FLAGS, set to zero; implementing types inherit it.
 */
package zensalio.base;

public interface HandlerFlags {
    int DEFAULT_FLAGS = 0;
}
