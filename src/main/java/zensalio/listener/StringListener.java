/*
 * Callback that a ListenerGroup's dispatch calls with each message.
 */
package zensalio.listener;

/**
 * 文本监听器
 */
public interface StringListener {
    void handle(String string);
}
