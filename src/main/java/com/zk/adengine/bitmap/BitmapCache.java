/*
 * Decodes file bytes into bitmaps and keeps one CachedBitmap per path and scale key. The first
 * call for a key fixes that key's target width and height, and later calls with other sizes reuse
 * the stored ones. A decoded bitmap is reused while it is still reachable and not recycled;
 * otherwise the bytes are decoded again.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class BitmapCache {
    private HashMap entries = new HashMap();

    BitmapCache() {
    }

    private CachedBitmap getOrCreate(String path, float scale, int screenW, int screenH) {
        String key = makeKey(path, scale);
        synchronized (this) {
            if (this.entries.get(key) == null) {
                this.entries.put(key, new CachedBitmap(path, scale, screenW, screenH));
            }
            return (CachedBitmap) this.entries.get(key);
        }
    }

    public Bitmap getBitmap(String path, float scale, int w, int h, byte[] data) {
        CachedBitmap entry = getOrCreate(path, scale, w, h);
        return entry.decode(data);
    }

    protected String makeKey(String path, float scale) {
        return path + "_" + scale;
    }

    class CachedBitmap {
        private WeakReference bitmapRef;
        private int height;
        private String path;
        private float scale;
        private int width;

        CachedBitmap(String path, float scale, int width, int height) {
            this.path = path;
            this.scale = scale;
            this.width = width;
            this.height = height;
        }

        public synchronized Bitmap decode(byte[] data) {
            if (this.bitmapRef != null) {
                Bitmap cached = (Bitmap) this.bitmapRef.get();
                if (cached != null && !cached.isRecycled()) {
                    return cached;
                }
            }
            if (data == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                // If the given bytes do not decode, the file is read again through a new
                // FileByteCache instance rather than the caller's cache.
                byte[] data2 = new FileByteCache().getBytes(this.path);
                bitmap = BitmapFactory.decodeByteArray(data2, 0, data2.length);
            }
            if (bitmap == null) {
                return null;
            }
            // A scale of -1, or a stored size of exactly 480 by 854, takes the else branch and
            // stretches the image to width by height. Any other scale multiplies both sides, so
            // scale 0.5 turns a 200 by 100 image into 100 by 50, and scale 1 keeps it unchanged.
            if (this.scale != -1.0f && (this.width != 480 || this.height != 854)) {
                if (this.scale != 1.0f) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(this.scale, this.scale);
                    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    bitmap.recycle();
                    bitmap = scaled;
                }
            } else if (bitmap.getWidth() != this.width || bitmap.getHeight() != this.height) {
                Bitmap scaled2 = Bitmap.createScaledBitmap(bitmap, this.width, this.height, true);
                bitmap.recycle();
                bitmap = scaled2;
            }
            // Only a weak reference is kept, so the bitmap can be collected once no caller holds
            // it. The local variable still holds it for the return.
            this.bitmapRef = new WeakReference(bitmap);
            return (Bitmap) this.bitmapRef.get();
        }
    }
}
