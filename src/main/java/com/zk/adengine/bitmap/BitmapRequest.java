/*
 * Handle for one path and scale that reads through its manager on every call. The constructor
 * registers the entry at priority 1, which starts no load, then adds itself as a listener so load
 * callbacks go back to the manager's onChanged. getBitmap uses priority 0, so it returns only a
 * bitmap that is already loaded, or null.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import com.zk.adengine.lk_interfaces.AdAnimator;

public class BitmapRequest implements AdAnimator, BitmapListener {
    BitmapLoader manager;
    String path;
    float scale;

    public BitmapRequest(BitmapLoader manager, String path, float scale) {
        this.manager = manager;
        this.path = path;
        this.scale = scale;
        manager.getBitmap(path, scale, 1);
        this.manager.addListener(path, scale, this);
    }

    @Override
    public void onChanged(String path, float scale, boolean firstLoad) {
        this.manager.onChanged(path, scale, firstLoad);
    }

    @Override
    public int getHeight() {
        return this.manager.getHeight(this.path, this.scale);
    }

    @Override
    public int getWidth() {
        return this.manager.getWidth(this.path, this.scale);
    }

    @Override
    public Bitmap getBitmap() {
        return this.manager.getBitmap(this.path, this.scale, 0);
    }
}
