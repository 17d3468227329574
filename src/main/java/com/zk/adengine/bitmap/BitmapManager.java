/*
 * Loads bitmaps by path and scale into BitmapEntry objects kept in entries. Queued loads run on a
 * background HandlerThread, and listener callbacks run on the main looper. getBitmap turns a
 * priority into one of four actions: a cached return, a queued byte read, a queued decode or an
 * immediate decode. Finished decodes are stored in the entry and posted to the main thread, where
 * live listeners are told. Entries that got a size or a bitmap are also listed in cachedEntries,
 * which recycleAll walks.
 */
package com.zk.adengine.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BitmapManager {
    FileByteCache fileCache = new FileByteCache();
    Handler mainHandler = new Handler(Looper.getMainLooper());
    HashMap entries = new HashMap();
    BitmapCache bitmapCache = new BitmapCache();
    private HandlerThread thread;
    private LoadHandler loadHandler;
    private int loadLimit = 1;
    private ArrayList cachedEntries = new ArrayList();
    private HashMap cacheSizes = new HashMap();
    private int screenWidth = -1;
    private int screenHeight = -1;
    /**
     * getBitmap clamps priorities into minLevel to maxLevel, so 7 becomes 4 and -1 becomes 0.
     */
    private int maxLevel = 4;
    private int minLevel = 0;
    private boolean preloading = false;
    private int requestCounter = -1;
    private boolean released = false;
    private boolean enabled = true;

    public BitmapManager() {
        startThread();
    }

    private BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so outWidth and outHeight are filled without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    private synchronized void flushPending() {
    }

    // Message what 0 only reads the file bytes, what 1 decodes the bitmap.
    private synchronized void enqueueLoad(BitmapEntry entry, boolean fromCacheOnly) {
        if (this.loadHandler == null) {
            // Created lazily on the background looper. stopLoadThread sets it back to null, so the
            // next enqueue makes a new one.
            this.loadHandler = new LoadHandler(this.thread.getLooper());
        }
        if (this.enabled) {
            int op = fromCacheOnly ? 0 : 1;
            // A matching message for the same entry that is already queued is not added again.
            if (!this.loadHandler.hasMessages(op, entry)) {
                this.loadHandler.sendMessage(this.loadHandler.obtainMessage(op, entry));
            }
        }
    }

    private void startThread() {
        // Started from the constructor so the looper exists before any LoadHandler is built on it.
        this.thread = new HandlerThread("BitmapManager", -1);
        this.thread.start();
    }

    private synchronized BitmapEntry getEntry(String path, float scale, boolean create) {
        BitmapEntry bitmapEntry;
        String key = makeKey(path, scale);
        bitmapEntry = (BitmapEntry) this.entries.get(key);
        if (create && bitmapEntry == null) {
            bitmapEntry = new BitmapEntry(path, scale);
            this.entries.put(key, bitmapEntry);
        }
        return bitmapEntry;
    }

    private Bitmap decodeFromCache(String path, float scale) {
        int w = 0;
        int h = 0;
        // Only screen-sized requests (scale -1) pass the screen size; the others pass 0 by 0 and
        // are sized by scale alone.
        if (scale == -1.0f) {
            synchronized (this) {
                w = this.screenWidth;
                h = this.screenHeight;
            }
        }
        // Any error, including a failed read or decode, gives null instead of an exception.
        try {
            if (this.bitmapCache != null) {
                return this.bitmapCache.getBitmap(path, scale, w, h, this.fileCache.getBytes(path));
            }
        } catch (Throwable th) {
        }
        return null;
    }

    private void notifyEntry(String path, float scale, boolean firstLoad) {
        if (!this.released) {
            BitmapEntry entry = getEntry(path, scale, false);
            // Notification is skipped when every listener has been collected.
            if (entry != null && entry.countLiveListeners() != 0) {
                entry.notifyListeners(firstLoad);
            }
        }
    }

    private void postNotify(final String path, final float scale, final boolean firstLoad) {
        if (!this.released) {
            // Runs notifyEntry on the main thread, so listeners are called there whichever thread
            // finished the load.
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BitmapManager.this.notifyEntry(path, scale, firstLoad);
                }
            });
        }
    }

    private synchronized void drainLoads() {
    }

    private synchronized void clearPending() {
    }

    public synchronized void setScreenSize(int w, int h) {
        // A 480 by 853 screen is stored as 480 by 854, the size BitmapCache compares against.
        if (w == 480 && h == 853) {
            h = 854;
        }
        this.screenWidth = w;
        this.screenHeight = h;
    }

    // Priority 0 only returns what is loaded, 2 and 3 queue a background load, 4 decodes at once.
    public Bitmap getBitmap(String path, float scale, int priority) {
        boolean sizeChanged;
        synchronized (this) {
            int requestId = this.requestCounter + 1;
            this.requestCounter = requestId;
            priority = priority > this.maxLevel ? this.maxLevel : priority < this.minLevel ? this.minLevel : priority;
            if (this.preloading && requestId < this.loadLimit) {
                priority = 4;
            }
        }
        BitmapEntry entry = getEntry(path, scale, true);
        Bitmap bitmap = entry.getBitmap();
        // A held bitmap is returned at once whatever the priority. Priorities 0 and 1 start no
        // load; priority 1 only creates the entry and records its size.
        if (bitmap == null && priority != 0) {
            try {
                // The size is set once per entry. Priority 4 skips the header read because the
                // decode below sets the size itself.
                if (priority == 4 || entry.hasSize()) {
                    sizeChanged = false;
                } else {
                    BitmapFactory.Options opts = decodeBounds(path);
                    if (scale == -1.0f) {
                        int w;
                        int h;
                        synchronized (this) {
                            w = this.screenWidth;
                            h = this.screenHeight;
                        }
                        entry.setSize(w, h);
                    } else {
                        // Rounds to the nearest pixel: a 101 pixel side at scale 0.5 gives 50.5,
                        // plus 0.5 is 51.0, which truncates to 51.
                        entry.setSize((int) ((opts.outWidth * scale) + 0.5f), (int) ((opts.outHeight * scale) + 0.5f));
                    }
                    sizeChanged = true;
                }
                if (sizeChanged) {
                    // Counts four bytes per pixel. The cacheSizes key check lists each entry in
                    // cachedEntries only once.
                    long bytes = entry.getWidth() * entry.getHeight() * 4L;
                    synchronized (this) {
                        if (!this.cacheSizes.containsKey(entry)) {
                            this.cacheSizes.put(entry, Long.valueOf(bytes));
                            this.cachedEntries.add(entry);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Priority 2 only fills the byte cache. Priority 3 queues a full decode whose result
            // arrives later through listeners.
            try {
                if (priority == 2) {
                    enqueueLoad(entry, true);
                } else if (priority == 3) {
                    enqueueLoad(entry, false);
                }
            } catch (Exception e) {
            }
            // Decodes on the calling thread. The bitmap is returned directly, and listeners are
            // still notified through a post.
            if (priority == 4) {
                Bitmap loaded = decodeFromCache(path, scale);
                if (loaded != null) {
                    entry.setBitmap(loaded);
                    long bytes2 = entry.getWidth() * entry.getHeight() * 4L;
                    synchronized (this) {
                        if (!this.cacheSizes.containsKey(entry)) {
                            this.cacheSizes.put(entry, Long.valueOf(bytes2));
                            this.cachedEntries.add(entry);
                        }
                    }
                    postNotify(path, scale, true);
                }
            }
            // Null when no bitmap could be loaded yet.
            return entry.getBitmap();
        }
        return bitmap;
    }

    public void addListener(String path, float scale, BitmapListener listener) {
        getEntry(path, scale, true).addListener(listener);
    }

    public synchronized void setLoadLimit(int limit) {
        this.loadLimit = limit;
    }

    public synchronized void setLoadDelay(long millis) {
        if (this.loadHandler == null) {
            this.loadHandler = new LoadHandler(this.thread.getLooper());
        }
        // The delay applies only to the next handled message, after which handleMessage clears it;
        // resumeLoads ends the wait early.
        this.loadHandler.setDelay(millis);
    }

    public synchronized void resumeLoads() {
        if (this.loadHandler != null) {
            this.loadHandler.wakeUp();
        }
    }

    public synchronized BitmapEntry getCachedEntry(String path, float scale) {
        String key;
        key = makeKey(path, scale);
        return (BitmapEntry) this.entries.get(key);
    }

    public synchronized void recycleAll() {
        clearPending();
        // Each listed entry is recycled, and its listeners are posted a false notification unless
        // destroy has already set released.
        for (int i = 0; i < this.cachedEntries.size(); i++) {
            BitmapEntry entry = (BitmapEntry) this.cachedEntries.get(i);
            entry.recycleBitmap();
            postNotify(entry.path, entry.scale, false);
        }
    }

    public synchronized void destroy() {
        // Set before anything else so posts from the steps below, and callbacks already queued,
        // are dropped.
        this.released = true;
        // The handler is stopped before recycling, so a background decode cannot store a bitmap
        // into an entry after it is recycled.
        stopLoadThread();
        recycleAll();
        clearCache();
        this.thread.quit();
        flushPending();
        this.entries.clear();
        this.fileCache.clear();
        this.bitmapCache = null;
        this.cachedEntries.clear();
        this.cacheSizes.clear();
    }

    protected String makeKey(String path, float scale) {
        return path + "_" + scale;
    }

    public synchronized void clearCache() {
        drainLoads();
        this.fileCache.clear();
    }

    public synchronized void stopLoadThread() {
        if (this.loadHandler != null) {
            this.loadHandler.quit(true);
            this.loadHandler = null;
        }
    }

    class LoadHandler extends Handler {
        /**
         * Set by quit. It is checked before waiting, after waiting, and again under the manager
         * lock before a result is stored.
         */
        public volatile boolean released = false;
        public volatile boolean delayed = false;
        private volatile long delayMillis = 0;

        public LoadHandler(Looper looper) {
            super(looper);
        }

        public synchronized void wakeUp() {
            this.delayed = false;
            notify();
        }

        public synchronized void setDelay(long millis) {
            this.delayed = true;
            this.delayMillis = millis;
        }

        /**
         * Sets released, ends any delay wait and drops queued byte reads. Queued decodes still
         * arrive but return at once because released is set.
         */
        public synchronized void quit(boolean b) {
            this.released = b;
            wakeUp();
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!this.released) {
                synchronized (this) {
                    // wait releases this handler's monitor, so wakeUp or quit can end the wait
                    // before delayMillis has passed.
                    if (this.delayed) {
                        try {
                            wait(this.delayMillis);
                        } catch (InterruptedException e) {
                        }
                        this.delayed = false;
                    }
                }
                if (!this.released) {
                    BitmapEntry entry = (BitmapEntry) msg.obj;
                    // Entries that already hold a bitmap, for example from a priority 4 decode,
                    // are skipped.
                    if (entry.getBitmap() == null) {
                        if (msg.what == 0) {
                            BitmapManager.this.fileCache.getBytes(entry.path);
                            return;
                        }
                        Bitmap decoded = BitmapManager.this.decodeFromCache(entry.path, entry.scale);
                        if (decoded != null) {
                            synchronized (BitmapManager.this) {
                                // If the handler quit during decoding, the new bitmap is recycled
                                // instead of stored.
                                if (this.released) {
                                    decoded.recycle();
                                } else {
                                    entry.setBitmap(decoded);
                                    BitmapManager.this.postNotify(entry.path, entry.scale, true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
