package com.elreza.wmzw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elreza.wmzw.ui.activity.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * For the jobs' tests: the stand-in server on a free port with the app pointed at it (wmzw.server), and the app
 * started from its launcher as Android starts it, passing the agreement and the splash to MainActivity.
 */
public final class AppStarter {
    private AppStarter() {
    }

    /** Starts the stand-in server and points the app's HTTP at it; stop it after the test. */
    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty("wmzw.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    public static void stopServer(StubServer server) {
        System.clearProperty("wmzw.server");
        server.stop();
    }

    /** Runs the main looper for the given time, as the device would let it pass. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, giving the app's worker threads real time, until done holds (at most 15 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await("the condition", done);
    }

    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
            idle(50);
        }
    }

    /** Calls the server that wmzw.server names directly (a POST of body as contentType, a GET without one); its answer. */
    public static String call(String pathAndQuery, String contentType, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("wmzw.server") + pathAndQuery)
                .openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The launcher with the agreement already given, on to the activity it starts after the splash. */
    public static ActivityController<? extends Activity> startToMain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("agree", Context.MODE_PRIVATE).edit()
                .putBoolean("agree", true).commit();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(3000);
        return follow(start);
    }

    /** The activity that the given one started last (Robolectric records it), created and resumed. */
    public static ActivityController<? extends Activity> follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            idle(100);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
