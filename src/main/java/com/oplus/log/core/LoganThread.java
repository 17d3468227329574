/*
 * Single consumer of the logging queue: it waits on writeLock while the queue is empty and handles
 * entries one at a time under that lock. A write entry may open a new hourly file, is checked
 * against cached free space, has its content encrypted in place and is passed to LoganProtocol; a
 * flush entry flushes the protocol and then runs its callback on this thread. The protocol is
 * created lazily on the first valid entry. Producers add to the shared queue and call wakeUp.
 */
package com.oplus.log.core;

import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;

import zensalio.core3.LogSdk;
import zensalio.crypto.LogEncryptor;
import zensalio.logan.LogItem;
import zensalio.logan.ProtocolStatusListener;
import zensalio.upload.AppInfo;

public final class LoganThread extends Thread {
    /**
     * The loop exits when this is false; volatile so a change from another thread is seen.
     */
    private volatile boolean running;
    /**
     * Time of the last free-space check; starting at 0 forces a check on the first write.
     */
    private long lastSpaceCheck;
    private LoganProtocol logan;
    private ConcurrentLinkedQueue queue;
    private String cachePath;
    private String encryptKey;
    private String encryptIv;
    private String namePrefix;
    private String dirPath;
    private long maxFileSize;
    private long maxAgeMillis;
    private long minFreeSpace;
    /**
     * True while the loop is handling entries rather than waiting; wakeUp reads it without the
     * lock.
     */
    private volatile boolean busy;
    /**
     * Cached result of the last free-space check; false until the first write runs it.
     */
    private boolean storageOk;
    private final Object writeLock;
    private final Object flushLock;
    private File logDir;
    private final HourWindow hourState;
    private final LogEncryptor encryptor;
    private ConcurrentLinkedQueue spareQueue;
    ProtocolStatusListener protocolListener;


    LoganThread(ConcurrentLinkedQueue bufferQueue,
                String cachePath,
                String dirPath,
                long maxAgeMillis,
                long maxFileSize,
                long minFreeSpace,
                String encryptKey,
                String encryptIv,
                String namePrefix) {
        running = true;
        spareQueue = new ConcurrentLinkedQueue();
        writeLock = new Object();
        flushLock = new Object();

        this.queue = bufferQueue;
        this.cachePath = cachePath;
        this.dirPath = dirPath;
        this.namePrefix = namePrefix;
        this.maxAgeMillis = maxAgeMillis;
        this.maxFileSize = maxFileSize;
        this.minFreeSpace = minFreeSpace;
        this.encryptKey = encryptKey;
        this.encryptIv = encryptIv;
        hourState = new HourWindow();
        encryptor = new LogEncryptor();
    }

    /**
     * The notify is skipped while the loop is busy, because the loop checks the queue again before
     * it waits.
     */
    public final void wakeUp() {
        if (!busy) {
            // notify needs writeLock's monitor, which the loop releases only while waiting or
            // between entries.
            synchronized (writeLock) {
                writeLock.notify();
            }
        }
    }

    public final void flush() {
        if (LoganController.debug) {
            Log.d("LoganThread", "Logan flush start");
        }
        if (logan != null) {
            logan.logan_flush();
        }
    }

    @Override
    public final void run() {
        super.run();
        while (true) {
            if (!this.running) {
                return;
            }
            // Each entry is handled entirely under writeLock, so a wakeUp caller that passes the
            // busy check blocks until the current step ends.
            synchronized (writeLock) {
                busy = true;
                try {
                    LogEntry logEntry = (LogEntry) queue.poll();
                    if (logEntry == null) {
                        // Cleared before the wait so a wakeUp from this point on sends its notify.
                        busy = false;
                        // Re-checking under the lock catches an entry added after the poll by a
                        // producer whose notify was skipped while busy was true.
                        if (queue.isEmpty()) {
                            writeLock.wait();
                        }
                        busy = true;
                    } else {
                        int i = logEntry.type;
                        // Only writes with content and flushes are handled
                        boolean valid = i != 0
                                && (i == LogEntry.Type2.TYPE_WRITE && logEntry.data != null && !TextUtils.isEmpty(logEntry.data.content)
                                || logEntry.type == LogEntry.Type2.TYPE_FLUSH);
                        if (!valid) {
                            // continue leaves the synchronized block, releasing writeLock before
                            // the next poll, with busy still true.
                            continue;
                        } else {
                            if (logan == null) {
                                // Created once, on the first valid write or flush, and kept for
                                // the life of the thread; maxFileSize is narrowed to int for
                                // logan_init.
                                logan = new LoganProtocol();
                                logan.setOnLoganProtocolStatus(new ProtocolForwarder(this));
                                logan.logan_init(cachePath, dirPath, (int) maxFileSize, encryptKey, encryptIv);
                                logan.logan_debug(LoganController.debug);
                            }
                            switch (logEntry.type) {
                                case LogEntry.Type2.TYPE_WRITE:
                                    LogItem encoded = logEntry.data;
                                    if (LoganController.debug) {
                                        Log.d("LoganThread", "Logan write start");
                                    }

                                    if (this.logDir == null) {
                                        this.logDir = new File(this.dirPath);
                                    }

                                    // A new file is opened once per hour
                                    boolean createNewFile = true;
                                    HourWindow hourWindow = hourState;
                                    Calendar instance = Calendar.getInstance();
                                    instance.setTimeInMillis(System.currentTimeMillis());
                                    // A new file is due on the first write, and
                                    // whenever the year, day of year or hour differs from the last
                                    // write.
                                    if (hourWindow.lastCalendar != null && (
                                            instance.get(Calendar.YEAR) == hourWindow.lastCalendar.get(Calendar.YEAR) &&
                                                    instance.get(Calendar.DAY_OF_YEAR) == hourWindow.lastCalendar.get(Calendar.DAY_OF_YEAR) &&
                                                    instance.get(Calendar.HOUR_OF_DAY) == hourWindow.lastCalendar.get(Calendar.HOUR_OF_DAY))) {
                                        // Writes at 10:05 and 10:55 on the same day share a file;
                                        // a write at 11:00 sets createNewFile and stores its time
                                        // as the new reference.
                                        createNewFile = false;
                                    } else {
                                        hourWindow.lastCalendar = instance;
                                    }

                                    if (createNewFile) {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // Before the new file is opened, files in dirPath last
                                        // modified at or before now minus maxAgeMillis are
                                        // removed.
                                        deleteOldFiles(currentTimeMillis - this.maxAgeMillis);

                                        LoganProtocol logan = this.logan;
                                        HourWindow hourWindow2 = this.hourState;
                                        String baseName = namePrefix;

                                        StringBuilder sb = new StringBuilder();
                                        // Builds prefix_process_hour.dog3: for prefix app and
                                        // process com.demo:push the name is app_com_demo_push_
                                        // followed by the hourFormat text and .dog3. An underscore
                                        // is added only when the prefix lacks one, and an empty
                                        // prefix or process name is left out.
                                        if (!TextUtils.isEmpty(baseName)) {
                                            sb.append(baseName);
                                            if (!baseName.endsWith("_")) {
                                                sb.append("_");
                                            }
                                        }
                                        String currentProcessName = AppInfo.getProcessName(AppInfo.getAppContext());
                                        if (!TextUtils.isEmpty(currentProcessName)) {
                                            sb.append(currentProcessName.replace(".", "_").replace(":", "_"));
                                            sb.append("_");
                                        }
                                        logan.logan_open(sb.append(hourWindow2.hourFormat.format(new Date(currentTimeMillis))).append(".dog3").toString());
                                    }

                                    // Free space is queried at most once per 60000 ms; in between
                                    // the cached storageOk decides, so writes may be dropped for
                                    // up to a minute after space runs low.
                                    if (System.currentTimeMillis() - this.lastSpaceCheck > 60 * 1000) {
                                        this.storageOk = hasEnoughSpace();

                                        this.lastSpaceCheck = System.currentTimeMillis();
                                    }
                                    if (this.storageOk) {
                                        LogEncryptor encryptor = this.encryptor;
                                        LogItem logEntry2 = encoded;
                                        if (encryptor != null) {
                                            // The encryptor's output replaces content in the same
                                            // LogItem, so encoded.content below is the encrypted
                                            // text.
                                            logEntry2.content = encryptor.encrypt(logEntry2.tag, logEntry2.content, logEntry2.level);
                                        }
                                        logan.logan_write(encoded.flag, encoded.content, encoded.localTime, encoded.threadName, encoded.threadId);

                                    }
                                    break;
                                case LogEntry.Type2.TYPE_CONTROL:
                                    // no - op
                                    break;
                                case LogEntry.Type2.TYPE_FLUSH:
                                    // The callback runs on this thread after logan_flush returns,
                                    // with writeLock still held.
                                    flush();
                                    LogEntry.CompletionCallback completionCallback = logEntry.callback;

                                    if (completionCallback != null) {
                                        completionCallback.onComplete();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    if (LogSdk.isDebug()) {
                        e.printStackTrace();
                    }
                    // An interrupt ends the wait early; busy is cleared and the loop resumes with
                    // the next poll.
                    busy = false;
                }
            }
        }
    }

    /**
     * Scans only the top level of dirPath; an entry whose lastModified is at or before lastTime is
     * deleted, and a failure on one entry is printed when LogSdk.isDebug() and skipped.
     */
    private void deleteOldFiles(long lastTime) {
        File dir = new File(this.dirPath);
        if (dir.isDirectory()) {
            File[] list = dir.listFiles();
            if (list != null) {
                for (File file : list) {
                    if (file != null) {
                        try {
                            if (file.lastModified() <= lastTime) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            if (LogSdk.isDebug()) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Free bytes are block size times available blocks and must strictly exceed minFreeSpace:
     * 4096-byte blocks with 12800 available give 52428800, which fails a 52428800 limit. An
     * invalid path makes StatFs throw IllegalArgumentException, giving false.
     */
    private boolean hasEnoughSpace() {
        boolean z = false;
        try {
            StatFs statFs = new StatFs(this.dirPath);
            long blockSize = statFs.getBlockSize();

            long blockAvailable = statFs.getAvailableBlocks();
            long blockSize2 = blockSize * blockAvailable;

            if (blockSize2 > minFreeSpace) {
                z = true;
            }
        } catch (IllegalArgumentException e) {
            if (LogSdk.isDebug()) {
                e.printStackTrace();
            }
        }

        return z;
    }
}
