package zensalio.transport;

import zensalio.report.LogReporter;

/**
 * What the lifecycle recorders (crash, network, activity, startup) are handed to send their records.
 */
public abstract class TransportConfig implements LogReporter {
}
