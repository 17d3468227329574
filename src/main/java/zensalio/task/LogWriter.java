/*
 * Zips chosen .dog3 log files from the config's log directory and hands the zip to the config's
 * TaskFactory. write picks files by last-modified time and retries, reporting through the
 * UploadListener. upload picks files by process name and reports through a one-off UploadCallback.
 * Both do their work inside dispatcher.attachListener, so setDispatcher must be called before
 * either, and both delete the zip after sending.
 */
package zensalio.task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import zensalio.core3.LogConfig;
import zensalio.crypto3.LogDispatcher;
import zensalio.upload.DeviceUtil;

/**
 * Uploads log files: after a flush, the chosen .dog3 files of the log directory are packed into one
 * zip and handed to the config's TaskFactory, whose task code 0 means sent.
 */
public final class LogWriter {
    private final LogConfig config;
    private LogDispatcher dispatcher;
    private UploadListener listener;

    public LogWriter(LogConfig config) {
        this.config = config;
    }

    public void setDispatcher(LogDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the files last written between the entry's start and end time; a failed task is tried
     * again until attempt reaches the retry count.
     */
    public void write(final Entry entry, final int attempt) {
        // Everything below runs when the dispatcher invokes this listener, not during the write
        // call itself.
        dispatcher.attachListener(() -> {
            if (entry.wifiOnly && !DeviceUtil.isWifiConnected()) {
                fail(entry, "wifi not connected");
                return;
            }
            // The zip sits in the log directory itself but ends in .zip, so pack never takes it
            // for a log; the attempt number keeps each retry's file apart, e.g. "ev_0.zip" then
            // "ev_1.zip".
            File zip = new File(config.getSuffix(), entry.eventId + "_" + attempt + ".zip");
            if (!pack(zip, entry.startTime, entry.endTime, null)) {
                fail(entry, "no log in range");
                return;
            }
            TaskInfo task = send(entry.eventId, zip);
            zip.delete();
            if (task != null && task.getCode() == 0) {
                if (listener != null) {
                    listener.onUploadSuccess(entry.eventId);
                }
            } else if (attempt + 1 < config.getRetryCount()) {
                write(entry, attempt + 1);
            } else {
                fail(entry, "upload failed");
            }
        });
    }

    /**
     * Sends all files of the named process as fileName.
     */
    public void upload(final String fileName, final String processName, final UploadCallback callback) {
        dispatcher.attachListener(() -> {
            File zip = new File(config.getSuffix(), fileName + ".zip");
            // Dots and colons become underscores to match the file names, e.g. "com.app:push"
            // becomes "com_app_push"; a null name gives "", which every name contains, so all
            // .dog3 files are packed.
            String part = processName == null ? "" : processName.replace(".", "_").replace(":", "_");
            if (!pack(zip, 0, Long.MAX_VALUE, part)) {
                callback.onFailure("no log of " + processName);
                return;
            }
            TaskInfo task = send(fileName, zip);
            zip.delete();
            if (task != null && task.getCode() == 0) {
                callback.onSuccess();
            } else {
                callback.onFailure("upload failed");
            }
        });
    }

    /**
     * A missing reporter yields null, which both callers treat as a failed upload.
     */
    private TaskInfo send(String eventId, File zip) {
        TaskFactory reporter = config.getReporter();
        return reporter == null ? null : reporter.createTaskWithFile(eventId, zip);
    }

    private void fail(Entry entry, String reason) {
        if (listener != null) {
            listener.onUploadFailure(entry.eventId, reason);
        }
    }

    /**
     * Returns true only when at least one file went into the zip; on no match or any error, the
     * zip is deleted. Both time bounds are inclusive, and a null namePart means no name filter.
     */
    private boolean pack(File zip, long from, long to, String namePart) {
        File[] files = new File(config.getSuffix()).listFiles();
        int count = 0;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // listFiles gives null when the directory is missing or unreadable, and that case is
            // handled as an empty directory.
            for (File file : files == null ? new File[0] : files) {
                long time = file.lastModified();
                if (!file.getName().endsWith(".dog3") || time < from || time > to
                        || (namePart != null && !file.getName().contains(namePart))) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                out.closeEntry();
                count++;
            }
        } catch (Exception e) {
            // A partly written zip counts as empty, so a read or write error surfaces as "no log
            // in range" in write.
            count = 0;
        }
        if (count == 0) {
            zip.delete();
        }
        return count > 0;
    }

    public static final class Entry {
        final String eventId;
        final long startTime;
        final long endTime;
        final boolean wifiOnly;
        final String business;
        final String extra;

        public Entry(String eventId, long startTime, long endTime, boolean wifiOnly, String business, String extra) {
            this.eventId = eventId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.wifiOnly = wifiOnly;
            this.business = business;
            this.extra = extra;
        }
    }

    public interface UploadCallback {
        void onSuccess();

        void onFailure(String reason);
    }

    public interface UploadListener {
        void onUploadSuccess(String eventId);

        void onUploadFailure(String eventId, String reason);
    }
}
