package zensalio.core2;

/**
 * Key of a listener list in ComponentRegistry.
 */
public final class ListenerKey {
}
