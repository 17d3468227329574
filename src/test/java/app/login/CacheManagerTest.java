/*
 * Fills the app's cache directory with files of set lengths, one of them two folders deep. It then
 * checks the size text CacheManager reports before and after clearing. Sizes are shown in
 * megabytes with one decimal digit.
 */
package app.login;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    @Test
    public void cacheSizeCountsNestedFilesAndClearEmptiesIt() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File nested = new File(context.getCacheDir(), "image_cache/a");
        nested.mkdirs();
        sized(new File(nested, "one.bin"), 1024 * 1024);
        sized(new File(context.getCacheDir(), "two.bin"), 512 * 1024);

        // 1536 KB: megabytes with one decimal digit.
        assertEquals("1.5M", CacheManager.INSTANCE.getCacheSize(context));

        CacheManager.INSTANCE.clearCache(context);
        // The nested file is removed as well, since the size drops to zero.
        assertEquals("0.0M", CacheManager.INSTANCE.getCacheSize(context));

        // A small cache still shows a size, so the settings screen offers to clear it.
        sized(new File(context.getCacheDir(), "small.bin"), 50 * 1024);
        // 50 KB is about 0.049 MB, yet the text shows 0.1M rather than 0.0M.
        assertEquals("0.1M", CacheManager.INSTANCE.getCacheSize(context));
    }

    /**
     * Sets the file's length without writing any content, which is enough for the size count.
     */
    private static void sized(File file, long length) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
    }
}
