/*
 * Keeps the whole contents of each file, by path, in memory until clear is called. The map lock is
 * held only to find or add an entry, and each entry locks itself while reading. Different paths
 * can therefore load at the same time, while two calls for one path read the file only once.
 */
package com.zk.adengine.bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

class FileByteCache {
    HashMap entries = new HashMap();

    FileByteCache() {
    }

    public synchronized void clear() {
        this.entries.clear();
    }

    public byte[] getBytes(String path) {
        FileEntry entry;
        synchronized (this) {
            entry = (FileEntry) this.entries.get(path);
            if (entry == null) {
                entry = new FileEntry(path);
                this.entries.put(path, entry);
            }
        }
        return entry.load();
    }

    class FileEntry {
        byte[] data;
        String path;

        FileEntry(String path) {
            this.path = path;
        }

        public synchronized byte[] load() {
            if (this.data != null) {
                return this.data;
            }
            FileInputStream in = null;
            try {
                File file = new File(this.path);
                in = new FileInputStream(file);
                int len = (int) file.length();
                this.data = new byte[len];
                int pos = 0;
                // read may return fewer bytes than asked, so the loop runs until len bytes arrive
                // or the stream ends early; an early end leaves the remaining bytes zero.
                while (pos < len) {
                    int read = in.read(this.data, pos, len - pos);
                    if (read == -1) {
                        break;
                    }
                    pos += read;
                }
            } catch (Exception e) {
                // A failed read stores null, so the next call tries the file again.
                this.data = null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
            return this.data;
        }
    }
}
