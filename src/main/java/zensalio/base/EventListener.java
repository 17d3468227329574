/*
 * An empty marker interface with no methods to implement.
 */
package zensalio.base;

public interface EventListener {
}
