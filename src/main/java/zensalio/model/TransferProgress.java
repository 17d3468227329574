package zensalio.model;

import zensalio.download.DownloadProgress;

/**
 * Progress of a body HttpManager transfers.
 */
public class TransferProgress extends DownloadProgress {

    public TransferProgress(long downloaded, long total) {
        super(downloaded, total);
    }
}
