/*
 * Tests FileUtils' atomic write, read and delete helpers, its random hex string, and its search
 * over sorted key-value pairs.
 */
package com.kwad.sdk.utils.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Atomic writes replace the whole file; the pair search finds a key or the pair below it. */
public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void atomicWriteReplacesTheFile() throws Exception {
        File dir = new File(folder.getRoot(), "a/b");
        File file = new File(dir, "data");
        // The parent directories a/b are not created beforehand, yet the write returns true; the
        // second, shorter write must leave no trailing bytes from the first.
        assertEquals(true, FileUtils.writeAtomic(file, "longer content".getBytes()));
        assertEquals(true, FileUtils.writeAtomic(file, "short".getBytes()));
        assertArrayEquals("short".getBytes(), FileUtils.readAllBytes(file));
        // No temporary file is left behind after the writes.
        assertFalse(new File(dir, "data.tmp").exists());
        FileUtils.deleteQuietly(new File(folder.getRoot(), "a"));
        // Once the tree is deleted, reading returns null instead of throwing.
        assertNull(FileUtils.readAllBytes(file));
        // Non-hex characters are dropped before counting, so the string carries 32 lowercase hex
        // digits.
        assertEquals(32, FileUtils.randomHexString().replaceAll("[^0-9a-f]", "").length());
    }

    @Test
    public void binarySearchOverPairs() {
        // Keys sit at even positions with their values after them, and the result is a pair index:
        // 20 is pair 1, 25 falls back to pair 1, 99 to the last pair 2, and 5 is below every key,
        // giving -1.
        int[] pairs = {10, 100, 20, 200, 30, 300};
        assertEquals(1, FileUtils.binarySearch(pairs, 20));
        assertEquals(1, FileUtils.binarySearch(pairs, 25));
        assertEquals(2, FileUtils.binarySearch(pairs, 99));
        assertEquals(-1, FileUtils.binarySearch(pairs, 5));
    }
}
