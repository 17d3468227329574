/*
 * Owns a bitmap of fixed width, height and config, created in the constructor. recycle frees the
 * pixels and clears the field. allocate makes a new bitmap only when none is held, so the two can
 * be called repeatedly in any order.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import com.zk.adengine.lk_interfaces.AdAnimator;

public class BitmapHolder implements AdAnimator {
    public Bitmap bitmap;
    public Bitmap.Config config;
    public int width;
    public int height;

    public BitmapHolder(int width, int height, Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
        this.allocate();
    }

    public synchronized void allocate() {
        if (this.bitmap != null) {
            return;
        }
        this.bitmap = Bitmap.createBitmap(this.width, this.height, this.config);
    }

    public synchronized void recycle() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    @Override
    public synchronized int getHeight() {
        return this.height;
    }

    @Override
    public synchronized int getWidth() {
        return this.width;
    }

    @Override
    public synchronized Bitmap getBitmap() {
        // Returns null after recycle until allocate runs again.
        return this.bitmap;
    }
}
