package zensalio.logan;

/**
 * One log line as queued for the logan thread.
 */
public final class LogItem {
    public String content;
    public String tag;
    public byte level;
    public int flag;
    public long localTime;
    public String threadName;
    public long threadId;
}
