/*
 * Extends the base bitmap manager with one BitmapRequest per path and scale, and with tracked
 * SDK-side holders. getRequest first runs getBitmap at the given level, then reuses or creates the
 * request for that key. Each request registers itself as a listener. When a load completes, the
 * entry calls the request, the request calls onChanged here, and onChanged hands that request to
 * the SDK wrapper's listener. Holders made by createBitmap are kept in holders so recycleAll frees
 * them along with the cached bitmaps.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;

import com.zk.adengine.lk_sdkwrapper.AdEngineSdkWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class AdBitmapManager extends BitmapManager implements BitmapListener, BitmapLoader {
    /**
     * Keyed like the base entries map. The strong reference held here keeps each request alive,
     * because entries hold their listeners only weakly.
     */
    private HashMap requests = new HashMap();
    private AdEngineSdkWrapper sdkWrapper;
    private HashSet holders = new HashSet();

    @Override
    public void onChanged(String path, float scale, boolean changed) {
        // Only load notifications (changed true) are passed on; recycle notifications stop here.
        if (!changed) {
            return;
        }
        try {
            String key = makeKey(path, scale);
            BitmapRequest rq = (BitmapRequest) this.requests.get(key);
            if (rq == null) {
                return;
            }
            this.sdkWrapper.getSdk().setListener(rq);
        } catch (Exception e) {
        }
    }

    @Override
    public int getWidth(String path, float scale) {
        return getCachedEntry(path, scale).getWidth();
    }

    @Override
    public void recycleAll() {
        Iterator it = this.holders.iterator();
        while (it.hasNext()) {
            BitmapHolder holder = (BitmapHolder) it.next();
            holder.recycle();
        }
        super.recycleAll();
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        this.requests = null;
        this.sdkWrapper = null;
    }

    public void setSdkWrapper(AdEngineSdkWrapper wrapper) {
        this.sdkWrapper = wrapper;
    }

    public BitmapHolder createBitmap(int width, int height, Bitmap.Config config) {
        BitmapHolder holder = new BitmapHolder(width, height, config);
        this.holders.add(holder);
        return holder;
    }

    public synchronized BitmapRequest getRequest(String path, float scale, int level) {
        BitmapRequest request;
        getBitmap(path, scale, level);
        String key = makeKey(path, scale);
        request = (BitmapRequest) this.requests.get(key);
        if (request == null) {
            request = new BitmapRequest(this, path, scale);
            this.requests.put(key, request);
        }
        return request;
    }

    @Override
    public int getHeight(String path, float scale) {
        return getCachedEntry(path, scale).getHeight();
    }
}
