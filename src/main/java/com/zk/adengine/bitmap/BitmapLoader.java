/*
 * Lookup and notification calls, keyed by path and scale, through which a BitmapRequest reaches
 * its manager.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

public interface BitmapLoader {
    void addListener(String path, float scale, BitmapListener listener);

    Bitmap getBitmap(String path, float scale, int priority);

    int getHeight(String path, float scale);

    int getWidth(String path, float scale);

    void onChanged(String path, float scale, boolean changed);
}
