package zensalio.download;

/**
 * How far a transfer has got: bytes done and the whole size (-1 when the server gives none).
 */
public class DownloadProgress {

    public final long downloaded;
    public final long total;

    public DownloadProgress(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }
}
