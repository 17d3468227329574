package zensalio.logan;

/**
 * Receives the status codes of the logan protocol (e.g. "logan_write", -1 when a write fails).
 */
public interface ProtocolStatusListener {
    void onProtocolStatus(String cmd, int code);
}
