/*
 * Callback for a load or recycle of one path and scale.
 */
package com.zk.adengine.bitmap;

interface BitmapListener {
    void onChanged(String path, float scale, boolean changed);
}
