/*
 * Static file helpers: bounded reads into a buffer, writes that go through a temporary sibling
 * file and a rename, quiet recursive deletion, random hex names, a page-size lookup and a search
 * over key/value pairs. readAllBytes sizes a buffer from the file length and fills it through
 * readFully. writeAtomic relies on ensureFile to create the temporary file and its parent
 * directories. Both streams opened here are released through closeQuietly, so a failed close never
 * replaces the result.
 */
package com.kwad.sdk.utils.file;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

final class FileUtils {

    /**
     * Fills buf from the start of the file until size bytes are read or the file ends; a short
     * file leaves the tail of buf untouched and is not reported. buf must hold at least size
     * bytes.
     */
    static void readFully(File file, byte[] buf, int size) throws IOException {
        RandomAccessFile rac = new RandomAccessFile(file, "r");
        try {
            int offset = 0;
            while (offset < size) {
                int length = size - offset;
                int bytesRead = rac.read(buf, offset, length);
                // read returns -1 at end of file; without this check offset would never reach size
                // and the loop would not end.
                if (bytesRead < 0) {
                    break;
                }
                offset += bytesRead;
            }
        } finally {
            closeQuietly(rac);
        }
    }

    /**
     * Returns true only when data ends up under file's name; any exception, a failed delete or a
     * failed rename yields false. For target data.bin the bytes go first to data.bin.tmp in the
     * same directory.
     */
    static boolean writeAtomic(File file, byte[] data) {
        try {
            File db = new File(file.getParent(), file.getName() + ".tmp");
            if (!ensureFile(db)) {
                return false;
            }

            RandomAccessFile rac = new RandomAccessFile(db, "rw");
            try {
                // setLength trims a temporary file left from an earlier attempt, so stale trailing
                // bytes cannot outlive a shorter write.
                rac.setLength(data.length);
                rac.write(data);
            } finally {
                closeQuietly(rac);
            }

            // The existing target is removed so the rename can take its place; a failed delete
            // returns false and leaves the .tmp file behind.
            if (file.exists() && !file.delete()) {
                return false;
            }
            return db.renameTo(file);
        } catch (Exception e) {
            return false;
        }
    }

    static final class RandomHex {
        static final SecureRandom secureRandom = new SecureRandom();
        static final char[] hexDigits = "0123456789abcdef".toCharArray();
    }

    /**
     * Produces 32 lowercase hex characters from 16 secure random bytes, high nibble first; for
     * byte 0xAB, v is 171, 171 >> 4 is 10 giving 'a', and 171 & 0xF is 11 giving 'b'.
     */
    static String randomHexString() {
        byte[] bytes = new byte[16];
        RandomHex.secureRandom.nextBytes(bytes);
        char[] hexChars = new char[32];
        for (int i = 0; i < 16; i++) {
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = RandomHex.hexDigits[v >> 4 & 0xF];
            hexChars[i * 2 + 1] = RandomHex.hexDigits[v & 0xF];
        }
        return new String(hexChars);
    }

    /**
     * Calls pageSize on the Unsafe singleton held in theUnsafe via reflection; when the class or
     * member is missing or inaccessible, any Throwable is swallowed and 4096 is returned.
     */
    static int getPageSize() {
        try {
            Class<?> clazz = Class.forName("sun.misc.Unsafe");
            Field field = clazz.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Method method = clazz.getDeclaredMethod("pageSize");
            method.setAccessible(true);
            return (Integer) method.invoke(field.get(null));
        } catch (Throwable t) {
            return 4096;
        }
    }

    /**
     * Creates missing parent directories before the file. A path with no parent, or one naming an
     * existing directory, yields false.
     */
    static boolean ensureFile(File file) throws IOException {
        if (file.isFile()) {
            return true;
        }

        File dir = file.getParentFile();
        return dir != null
                && (dir.isDirectory() || dir.mkdirs())
                && file.createNewFile();
    }

    static byte[] readAllBytes(File file) throws IOException {
        // A missing path or a directory gives null rather than an exception.
        if (!file.isFile()) {
            return null;
        }

        long len = file.length();
        if ((len >> 32) != 0) {
            throw new IllegalArgumentException("file too large, path:" + file.getPath());
        }

        byte[] result = new byte[(int) len];
        readFully(file, result, result.length);
        return result;
    }

    /**
     * Children go before their directory because File.delete removes only empty directories;
     * failures are ignored.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] list = file.listFiles();
            if (list != null) {
                for (File f : list) {
                    deleteRecursively(f);
                }
            }
        }
        file.delete();
    }

    static void deleteQuietly(File file) {
        try {
            if (file.exists()) {
                deleteRecursively(file);
            }
        } catch (Exception ignored) {
        }
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * array holds key, value pairs with keys ascending at even indices. Returns the matching pair
     * index, otherwise the index of the last pair whose key is below key, or -1. For
     * {10,x,20,y,30,z} and 25: mid 1 reads 20, low becomes 2; mid 2 reads 30, high becomes 1; 1 is
     * returned.
     */
    static int binarySearch(int[] array, int key) {
        int low = 0;
        int count = array.length >> 1;
        int high = count - 1;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1.
            int mid = low + high >>> 1;
            // mid << 1 turns a pair index into the array index of its key.
            int value = array[mid << 1];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return high;
    }
}
