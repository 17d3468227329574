/*
 * Group of StringListeners; dispatch delivers a message to those added.
 */
package zensalio.listener;

/**
 * 监听组接口
 */
public interface ListenerGroup {
    void add(StringListener listener);

    void dispatch(String message);
}
