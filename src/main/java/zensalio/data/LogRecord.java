/*
 * Holds one log event: an event id, a payload, a one-byte type, a sub-id and extra parameters,
 * stamped with the time it was created.
 */
package zensalio.data;

import java.util.HashMap;

/**
 * 日志数据实体
 */
public final class LogRecord {

    /* 数据体 */
    public Object value;

    /* 事件ID */
    public String tag;

    /* 事件类型 */
    public byte type;

    /* 附加参数 */
    public HashMap extras;

    /* 事件时间 */
    public long timestamp;

    /* 事件子类型 */
    public String message;

    private Boolean cached = null;

    public LogRecord(String eventId, Object data, byte eventType, String subId, HashMap param) {
        this.value = data;
        this.tag = eventId;
        this.type = eventType;
        // Taken at construction rather than from the caller, so it records when the record was
        // built.
        this.timestamp = System.currentTimeMillis();
        this.message = subId;
        this.extras = param;
    }
}
