/*
 * Minimal sink that prints a tagged entry at a level to the given channels and can flush.
 */
package zensalio.crypto3;

public interface Logger {
    void print(String tag, String info, byte level, int channels);
    void flush();
}
