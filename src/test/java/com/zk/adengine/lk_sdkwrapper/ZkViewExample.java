/*
 * Hosts a layout folder through ZkViewSDK in an activity and provides helpers the other engine
 * tests reuse. load initialises the SDK, creates an AdView of W by H pixels, waits for a load
 * callback, gives image decoding a second, and then lays the view out. With the looper paused,
 * nothing queued on the main thread runs until runUntil, advance or tap drives it, so these
 * helpers are where time passes. run ties them together: it loads, waits, taps, draws to a PNG and
 * prints chosen engine properties.
 */
package com.zk.adengine.lk_sdkwrapper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wrapper.ZkViewSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The example host: renders the layout folder src/test/resources/zkview_example through ZkViewSDK,
 * taps its button, lets its animation run, writes target/zkview-example.png and prints the
 * variables. Run: mvn -B test -Dtest=ZkViewExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZkViewExample {
    /**
     * 720x1280 pixels is 360x640 dp at the 2x xhdpi density the Config qualifiers select.
     */
    static final int W = 720;
    static final int H = 1280;

    /** Collects what the engine tells its host. */
    public static class Host implements ZkViewSDK.ActionCallBack {
        /**
         * The fields the polling loops read are volatile.
         */
        public volatile boolean loaded;
        public volatile String failure;
        /**
         * Each callback appends its key or action with a trailing ';', so tests can compare the
         * exact order of events as one string.
         */
        public final StringBuilder events = new StringBuilder();
        /**
         * Holds the latest click so tests can inspect its down and up events and times.
         */
        public volatile ZkViewSDK.Event lastClick;

        public void onLoadSuccess(Map cb, String sceneName, int sceneType, Map params) { loaded = true; }
        public void onLoadFailed(Map cb, String message, Map params) { failure = message; }
        public void doAdClick(Map cb, String key, ZkViewSDK.Event e, int type, String action, int sceneType, Map params) { lastClick = e; events.append("click:" + key + ";"); }
        public void doAction(Map cb, String key, ZkViewSDK.Event e, String action, int sceneType, Map params) { events.append("action:" + key + ";"); }
        public void onSceneExpose(Map cb, String key, String action, int sceneType, Map params) { events.append("scene:" + key + ";"); }
        public void doOtherAction(Map cb, String action, ZkViewSDK.Event e, int sceneType, Map params) { events.append("other:" + action + ";"); }
        public void onVideoStart(Map cb, String s, int t, int p, Map params) { }
        public void onVideoPause(Map cb, String s, int t, int p, int time, Map params) { }
        public void onVideoProgress(Map cb, String s, int t, int p, int time, Map params) { }
        public void onVideoPlayEnd(Map cb, String s, int t, int type, int d, Map params) { }
        public void preLoadInfo(Map cb, Map info) { }
    }

    /** Runs the main looper (and real time, for the engine's worker threads) until done() or 5 s. */
    public static void runUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls every 5 ms of real time so worker threads can progress; it gives up after 5 s
        // without failing, and a final idle runs whatever the last check queued.
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the engine's clock on by ms in frame steps, running what falls due. */
    public static void advance(long ms) {
        // Steps of 16 ms: advance(500) takes 32 steps, or 512 ms, because the last step
        // overshoots.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    public static AdView load(Activity activity, String dir, Host host) throws Exception {
        ZkViewSDK.getInstance().init(activity);
        final AdView view = (AdView) ZkViewSDK.getInstance().createView(activity, dir, W, H, true, new HashMap<ZkViewSDK.KEY, Object>(), host);
        final Host h = host;
        // Stops on success or failure; a failure is only recorded in host.failure for the caller
        // to check.
        runUntil(() -> h.loaded || h.failure != null);
        // images decode on the engine's bitmap thread
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Laying out after loading gives elements their sizes before the first touch or draw.
        layout(view);
        return view;
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, W, H);
    }

    public static Bitmap draw(View view) {
        // Lays out again so the bitmap reflects the view's current state at full size.
        layout(view);
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A finger down and up at x, y of the host view. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one downTime, and the up's event time is 50 ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 400 ms of frames let the up's handling and anything it schedules run before the caller
        // continues.
        advance(400);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host();
        AdView view = load(activity, new File("src/test/resources/zkview_example").getAbsolutePath(), host);
        System.out.println("loaded: " + host.loaded + (host.failure != null ? " failed: " + host.failure : ""));
        advance(500);
        tap(view, 360, 850);
        Bitmap bitmap = draw(view);
        // The path is relative to the working directory.
        File png = new File("target/zkview-example.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + png.getAbsolutePath());
        for (String name : new String[] {"title", "taps", "screen_width", "screen_height"}) {
            System.out.println(name + " = " + view.engine.getSdk().getProperty(name));
        }
    }
}
