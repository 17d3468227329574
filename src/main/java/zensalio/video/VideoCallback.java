/*
 * Receives the JSON result text of a video link lookup, usually off the UI thread.
 */
package zensalio.video;

public interface VideoCallback {
    void success(String data);
    void fail(String data);
}
