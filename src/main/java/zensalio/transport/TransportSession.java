package zensalio.transport;

import zensalio.crypto3.LogDispatcher;
import zensalio.data.LogRecord;

/**
 * Writes each record to the log file as "message value extras" under its tag and type; a crash
 * record is flushed at once, before the process goes down.
 */
public final class TransportSession extends TransportConfig {
    private final LogDispatcher dispatcher;

    public TransportSession(LogDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void send(LogRecord record) {
        StringBuilder sb = new StringBuilder();
        if (record.message != null) {
            sb.append(record.message).append(' ');
        }
        sb.append(record.value);
        if (record.extras != null) {
            sb.append(' ').append(record.extras);
        }
        dispatcher.print(record.tag, sb.toString(), record.type, 1);
    }

    @Override
    public void sendCrash(LogRecord record) {
        send(record);
        dispatcher.flush();
    }
}
