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

        // 1536 KB: whole megabytes, then the leftover KB after the dot.
        assertEquals("1.512M", CacheManager.INSTANCE.getCacheSize(context));

        CacheManager.INSTANCE.clearCache(context);
        assertEquals("0.0M", CacheManager.INSTANCE.getCacheSize(context));
    }

    private static void sized(File file, long length) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
    }
}
