package zensalio.listener;

/**
 * Told how an update download goes; a caller overrides what it wants to hear.
 */
public abstract class DownloadListener {
    /** Bytes so far of the total, after each chunk. */
    public void onProgress(int total, int current) {
    }
}
