/*
 * Tests the engine through ZkViewSDK: loading, element positions, variable binding, taps,
 * animation, slide to unlock, ratio-specific manifests, the XOR-encoded manifest and load
 * failures. Each test loads a folder with ZkViewExample.load, either the example folder or a
 * temporary one written by folder, and then drives time and touches with ZkViewExample helpers
 * under a paused looper. var reads an engine property as a string, and text reads a TextElement's
 * private text field by reflection, so assertions see exactly what the engine holds.
 */
package com.zk.adengine.lk_sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wrapper.ZkViewSDK;
import com.zk.adengine.lk_sdk.LayoutEngine;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

/** The engine's jobs through its facade: load, render, bind, touch, animate, unlock. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZkViewSDKTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Activity activity;
    private ZkViewExample.Host host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new ZkViewExample.Host();
    }

    /**
     * Copies the four example images so the manifest can refer to them, then writes the manifest
     * text as UTF-8 under the given file name.
     */
    private File folder(String manifestName, String manifest) throws Exception {
        File dir = tmp.newFolder();
        for (String png : new String[] {"bg.png", "ball.png", "button.png", "button_pressed.png"}) {
            Files.copy(new File("src/test/resources/zkview_example/" + png).toPath(), new File(dir, png).toPath());
        }
        Files.write(new File(dir, manifestName).toPath(), manifest.getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    private AdView load(File dir) throws Exception {
        return ZkViewExample.load(activity, dir.getAbsolutePath(), host);
    }

    /**
     * A computed number reads like "1.0", an int set by the host reads "7", and an unset name
     * gives null.
     */
    private static String var(AdView view, String name) {
        return view.engine.getSdk().getProperty(name);
    }

    private static String text(View textElement) throws Exception {
        // The text is only kept in a private field, so it is read by reflection.
        Field f = com.zk.adengine.lk_view.TextElement.class.getDeclaredField("text");
        f.setAccessible(true);
        return (String) f.get(textElement);
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        // 20 ms of frames after each touch let the engine process it before the next one.
        ZkViewExample.advance(20);
    }

    @Test
    public void rendersElementsAtTheirExpressionPositions() throws Exception {
        AdView view = load(new File("src/test/resources/zkview_example"));
        assertTrue(host.loaded);
        View ball = view.getViewByKey("ball");
        assertEquals(310f, ball.getTranslationX(), 0.01f); // #screen_width/2-50 at scale 1
        assertEquals(200f, ball.getTranslationY(), 0.01f);
        ZkViewExample.layout(view);
        assertEquals(100, ball.getWidth());
        View face = view.getViewByKey("button_face"); // no w and h: it takes the picture's 200x100
        assertEquals(260f, face.getTranslationX(), 0.01f);
        // Without w and h the element takes the picture's size, 200x100.
        assertEquals(200, face.getWidth());
        assertEquals(100, face.getHeight());
        assertEquals("Hello", text(view.getViewByKey("title_text")));
    }

    @Test
    public void hostVariableChangeUpdatesTheBoundText() throws Exception {
        AdView view = load(new File("src/test/resources/zkview_example"));
        assertEquals("Taps: 0", text(view.getViewByKey("taps_text")));
        assertEquals("0.0", var(view, "taps")); // the Var's own expression
        HashMap<ZkViewSDK.KEY, Object> params = new HashMap<>();
        // An int-typed key for taps: the engine stores "7" and, once the looper idles, the bound
        // text shows it.
        params.put(new ZkViewSDK.KEY(ZkViewSDK.Constants.TYPE_INT, "taps"), 7);
        ZkViewSDK.getInstance().updateView(view, params);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", var(view, "taps"));
        assertEquals("Taps: 7", text(view.getViewByKey("taps_text")));
    }

    @Test
    public void tapOnTheButtonRunsItsCommands() throws Exception {
        // Each up on the button adds 1 to taps, and the extern command fires only once taps
        // reaches 2.
        AdView view = load(folder("manifest.xml", "<Lockscreen screenWidth='720'>"
                + "<Text name='t' x='0' y='0' size='20' format='%d' paras='#taps'/>"
                + "<Button name='b' x='100' y='100' w='200' h='100'>"
                + "<Trigger action='up'><VariableCommand name='taps' expression='#taps+1'/>"
                + "<ExternCommand command='adclick_btn_go:open' condition='#taps==2'/></Trigger>"
                + "</Button></Lockscreen>"));
        ZkViewExample.tap(view, 50, 50); // outside the button
        // A tap outside the button runs no command, so taps stays unset.
        assertNull(var(view, "taps"));
        ZkViewExample.tap(view, 200, 150);
        assertEquals("1.0", var(view, "taps"));
        // The %d format renders 1.0 as 1.
        assertEquals("1", text(view.getViewByKey("t")));
        // After one tap, #taps==2 is false, so no click is reported.
        assertEquals("", host.events.toString());
        ZkViewExample.advance(500); // not a double tap
        ZkViewExample.tap(view, 200, 150);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0", var(view, "taps"));
        // A command with the adclick_ prefix reaches doAdClick, keyed by the part before ':'.
        assertEquals("click:adclick_btn_go;", host.events.toString());
        assertEquals(MotionEvent.ACTION_DOWN, host.lastClick.downEvent.getAction());
        assertEquals(MotionEvent.ACTION_UP, host.lastClick.upEvent.getAction());
        assertTrue(host.lastClick.upTime >= host.lastClick.downTime);
    }

    @Test
    public void animationMovesTheElementOverFrames() throws Exception {
        AdView view = load(new File("src/test/resources/zkview_example"));
        View ball = view.getViewByKey("ball");
        float[] ys = new float[4];
        for (int i = 0; i < 4; i++) {
            // Samples are taken before each step, at 0, 512, 1024 and 1536 ms.
            ys[i] = ball.getTranslationY();
            ZkViewExample.advance(500);
        }
        // keyframes 0 ms: +0, 1000 ms: +300, 2000 ms: +0, at frame steps of about 30 ms
        assertEquals(200f, ys[0], 1f);
        // About half way to the +300 keyframe: 200 plus about 150, within 12 px.
        assertEquals(350f, ys[1], 12f);
        assertEquals(500f, ys[2], 12f);
        assertEquals(350f, ys[3], 12f);
    }

    @Test
    public void slideToUnlockFiresItsCommandAtTheEnd() throws Exception {
        AdView view = load(folder("manifest.xml", "<Lockscreen screenWidth='720'>"
                + "<Slider name='unlocker'>"
                + "<StartPoint x='100' y='1000' w='100' h='100'/>"
                + "<EndPoint x='500' y='1000' w='100' h='100'>"
                + "<Trigger><ExternCommand command='useraction_unlock'/></Trigger></EndPoint>"
                + "</Slider></Lockscreen>"));
        // dragged half way: nothing fires and the knob springs back
        touch(view, MotionEvent.ACTION_DOWN, 150, 1050);
        touch(view, MotionEvent.ACTION_MOVE, 300, 1050);
        // move_x is the knob's offset from the down point: 300 - 150 = 150.
        assertEquals("150.0", var(view, "unlocker.move_x"));
        touch(view, MotionEvent.ACTION_UP, 300, 1050);
        // 2000 ms lets the spring-back finish before checking that nothing fired.
        ZkViewExample.advance(2000);
        assertEquals("", host.events.toString());
        // dragged onto the end point
        touch(view, MotionEvent.ACTION_DOWN, 150, 1050);
        touch(view, MotionEvent.ACTION_MOVE, 350, 1050);
        // The second move lands at x 550, inside the end point's range of 500 to 600.
        touch(view, MotionEvent.ACTION_MOVE, 550, 1050);
        ZkViewExample.advance(200); // the finger rests there, so the up is no fling
        touch(view, MotionEvent.ACTION_MOVE, 550, 1050);
        ZkViewExample.advance(200);
        // The slider is in state 2 while held on the end point, before the up.
        assertEquals("2", var(view, "unlocker.state"));
        touch(view, MotionEvent.ACTION_UP, 550, 1050);
        ZkViewExample.advance(500);
        // The up on the end point fires its trigger; a command without the adclick_ prefix reaches
        // doAction.
        assertEquals("action:useraction_unlock;", host.events.toString());
    }

    /**
     * A manifest with one string Var whose value names the manifest it came from.
     */
    private static final String PICK = "<Lockscreen><Var name='which' type='string' expression=\"'%s'\"/></Lockscreen>";

    private File ratioFolder() throws Exception {
        File dir = folder("manifest.xml", String.format(PICK, "default"));
        // The ratio manifests sit beside the plain one, named by their ratio.
        Files.write(new File(dir, "18_9_manifest.xml").toPath(), String.format(PICK, "18:9").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "19.5_9_manifest.xml").toPath(), String.format(PICK, "19.5:9").getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void tallScreenPicksTheClosestRatioManifest() throws Exception {
        // 360x780 dp is exactly 19.5:9, so that manifest wins over 18:9 and the plain one.
        assertEquals("19.5:9", var(load(ratioFolder()), "which"));
    }

    @Test
    public void sixteenByNineScreenKeepsThePlainManifest() throws Exception {
        // The class-wide 360x640 dp is 16:9, and here the plain manifest.xml is chosen.
        assertEquals("default", var(load(ratioFolder()), "which"));
    }

    @Test
    public void encryptedManifestIsReadThroughTheXorStep() throws Exception {
        // The engine's static key is read by reflection, so the file is encoded with the same
        // bytes the loader uses.
        Field keyField = LayoutEngine.class.getDeclaredField("xorKey");
        keyField.setAccessible(true);
        byte[] key = (byte[]) keyField.get(null);
        byte[] plain = String.format(PICK, "secret").getBytes(StandardCharsets.UTF_8);
        // folder writes an empty other.xml; manifest.xml is written separately below because its
        // bytes are not plain text.
        File dir = folder("other.xml", "");
        try (FileOutputStream out = new FileOutputStream(new File(dir, "manifest.xml"))) {
            // The file is the ASCII prefix "enc" followed by each plain byte XORed with key[i %
            // key.length], so the key repeats along the text.
            out.write("enc".getBytes(StandardCharsets.US_ASCII));
            for (int i = 0; i < plain.length; i++) {
                out.write(plain[i] ^ key[i % key.length]);
            }
        }
        AdView view = load(dir);
        assertTrue(host.loaded);
        assertEquals("secret", var(view, "which"));
    }

    @Test
    public void brokenLayoutReportsLoadFailed() throws Exception {
        // The attribute is never closed, so the failure message starts with "parser error:" and
        // loaded stays false.
        load(folder("manifest.xml", "<Lockscreen><Text name='a' text='cut off"));
        assertNotNull(host.failure);
        assertTrue(host.failure, host.failure.startsWith("parser error:"));
        assertTrue(!host.loaded);

        // A fresh host, so the second load's result is not mixed up with the first.
        host = new ZkViewExample.Host();
        // A folder with no manifest in it also reports a failure.
        load(tmp.newFolder("empty"));
        assertNotNull(host.failure);
    }
}
