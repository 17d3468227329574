/*
 * An empty abstract base type with no members or state.
 */
package zensalio.base;

public abstract class EventBase {
}
