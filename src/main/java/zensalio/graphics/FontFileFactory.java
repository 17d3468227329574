/*
 * Opens a Font.Builder over the given file descriptor, forwarding it unchanged to Android.
 */
package zensalio.graphics;

/** Android Font.Builder file factory. */
public abstract class FontFileFactory {
    public static android.graphics.fonts.Font.Builder createFontFromDescriptor(android.os.ParcelFileDescriptor fd) {
        return new android.graphics.fonts.Font.Builder(fd);
    }
}
