/*
 * Validates a LoganConfig, copies its settings, starts one LoganThread named logan-thread and
 * feeds it LogEntry items through the shared pendingQueue. enqueueFlush appends a flush request
 * and wakes the thread; the thread drains the queue in order, so a flush runs after every entry
 * queued before it.
 */
package com.oplus.log.core;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.concurrent.ConcurrentLinkedQueue;

import zensalio.logan.ProtocolStatusListener;

public final class LoganDispatcher {
    public String tag;
    public LoganThread thread;
    private SimpleDateFormat dateFormat;
    private String dirPath;
    public long flushIntervalMs;
    private long maxAgeMillis;
    private long maxFileSize;
    private long maxDirSize;
    private String encryptKey;
    private String encryptIv;
    private String appTag;
    public ConcurrentLinkedQueue pendingQueue = new ConcurrentLinkedQueue();


    LoganDispatcher(LoganConfig config) {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Throws when the directory or name prefix is empty or the key or IV is null.
        if (!((TextUtils.isEmpty(config.dirPath) || TextUtils.isEmpty(config.namePrefix) || config.encryptKey == null || config.encryptIv == null) ? false : true)) {
            throw new NullPointerException("config's param is invalid");
        }
        tag = config.namePrefix;
        dirPath = config.dirPath;
        appTag = config.tag;
        maxAgeMillis = config.maxAgeMillis;
        maxDirSize = config.maxDirSize;
        maxFileSize = config.maxFileSize;
        flushIntervalMs = config.flushIntervalMs;
        // The key and IV bytes are turned into Strings with the platform default charset.
        encryptKey = new String(config.encryptKey);
        encryptIv = new String(config.encryptIv);

        if (this.thread == null) {
            // Arguments go by position, so the thread's cachePath, dirPath, namePrefix and
            // minFreeSpace receive this dispatcher's dirPath, tag, appTag and maxDirSize.
            this.thread = new LoganThread(pendingQueue, dirPath, tag, maxAgeMillis, maxFileSize, maxDirSize, encryptKey, encryptIv, this.appTag);
            this.thread.setName("logan-thread");
            this.thread.start();
        }

    }

    final void enqueueFlush(LogEntry.CompletionCallback completionCallback) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        LogEntry entry = new LogEntry();
        entry.type = LogEntry.Type2.TYPE_FLUSH;
        entry.callback = completionCallback;
        pendingQueue.add(entry);
        if (thread != null) {
            thread.wakeUp();
        }
    }

    public final void setProtocolListener(ProtocolStatusListener ProtocolListener) {
        this.thread.protocolListener = ProtocolListener;
    }


}
