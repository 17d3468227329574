/*
 * Sends log records, with a separate call for crash records.
 */
package zensalio.report;

import zensalio.data.LogRecord;

public interface LogReporter {
    void send(LogRecord record);

    void sendCrash(LogRecord record);
}
