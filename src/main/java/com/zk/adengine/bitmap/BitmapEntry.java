/*
 * Holds the state for one path and scale: the decoded bitmap, its size and the listeners to tell
 * about loads. The size can be known before the bitmap, from the file header, so width and height
 * start at -1 to mean unknown. Listeners are stored as weak references under a separate lock from
 * the bitmap fields, so notifying them does not block bitmap reads.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

class BitmapEntry {
    private Bitmap bitmap;
    private int width = -1;
    private int height = -1;
    String path;
    private HashSet listeners = new HashSet();
    float scale;

    BitmapEntry(String path, float scale) {
        this.path = path;
        this.scale = scale;
    }

    /**
     * Drops references whose listener was collected, then returns how many remain. A result of 0
     * lets callers skip notifying.
     */
    public int countLiveListeners() {
        synchronized (this.listeners) {
            HashSet liveListeners = new HashSet();
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference weakRef = (WeakReference) it.next();
                if (weakRef.get() != null) {
                    liveListeners.add(weakRef);
                }
            }
            this.listeners.clear();
            this.listeners.addAll(liveListeners);
            return this.listeners.size();
        }
    }

    public synchronized Bitmap getBitmap() {
        return this.bitmap;
    }

    public synchronized void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap keeps the last known size, so width and height stay usable after the
        // bitmap is gone.
        if (this.bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = this.bitmap.getHeight();
        }
    }

    public void addListener(BitmapListener listener) {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                // Duplicates are matched by identity, so adding the same listener twice keeps only
                // one reference.
                if (((WeakReference) it.next()).get() == listener) {
                    return;
                }
            }
            this.listeners.add(new WeakReference(listener));
        }
    }

    public synchronized int getHeight() {
        return this.height;
    }

    public void notifyListeners(boolean loaded) {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference listenerRef = (WeakReference) it.next();
                BitmapListener listener = (BitmapListener) listenerRef.get();
                if (listener != null) {
                    // Callbacks run while the listeners lock is held.
                    listener.onChanged(this.path, this.scale, loaded);
                }
            }
        }
    }

    public synchronized int getWidth() {
        return this.width;
    }

    public synchronized void recycleBitmap() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    public synchronized boolean hasSize() {
        return (this.width == -1 || this.height == -1) ? false : true;
    }
}
