/*
 * Drives the lesson-list screen under Robolectric against a local server that AppStarter starts
 * for each test. Each test sets the user type, opens the list with a type id and start row, and
 * waits for the adapter to fill. It then checks the title and heading texts, which media the
 * player asked for, and whether the gate view over the player shows. The media-info provider
 * installed in setUp records every source the player opens, so the tests can compare it with the
 * URLs built by media(). The user type on UserSession decides whether lessons play or lead to
 * VipActivity.
 */
package com.elreza.wmzw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.login.UserSession;
import stubs.server.StubServer;
import xyz.doikki.videoplayer.player.VideoView;

/** The video-lesson job: the lesson list from the lessons server, the VIP gate, Bilibili play URLs, the player. */
@RunWith(RobolectricTestRunner.class)
public class ListVideoActivityTest {
    private StubServer server;
    private String base;
    /** The sources the player was asked to open; each plays as a one-minute clip. */
    private final List<DataSource> opened = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Retrofit knows Android by this VM name and then answers on the main thread, as on a device.
        String vm = System.getProperty("java.vm.name");
        // Retrofit picks its platform when its Platform class is first loaded, so the VM name must
        // read Dalvik at that moment. The finally block puts the real name back so nothing else
        // sees the change.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        server = AppStarter.startServer();
        // Read only after the server has started, so media() builds URLs against the same base the
        // app is served from.
        base = System.getProperty("wmzw.server");
        // Every source the player opens is added to opened and reported as a 60 000 ms clip with
        // no preparation delay. This lets the shadow player prepare and report isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next test's startServer begins with its own server.
        AppStarter.stopServer(server);
    }

    /** The app started to its tabs, then the lesson list of type "0" opened at the given row. */
    private Activity openLessons(String typeId, int position) {
        Activity main = AppStarter.startToMain().get();
        main.startActivity(new Intent(main, ListVideoActivity.class).putExtra("type_id", typeId).putExtra("position", position));
        // The lesson screen is started from the main activity, and follow(main) returns the
        // activity that main started.
        return AppStarter.follow(main).get();
    }

    private static void choose(RecyclerView list, int row) {
        // A row that is off screen has no view holder, so the list scrolls to it and idles 100 ms
        // for layout. Without that, findViewHolderForAdapterPosition can return null for far rows.
        list.scrollToPosition(row);
        AppStarter.idle(100);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private DataSource media(String bvid) {
        return media(bvid, 1);
    }

    private DataSource media(String bvid, int part) {
        // For example, media("BV1stub0003") gives base + "/media/BV1stub0003-p1.mp4". DataSource
        // equality is what lets opened be compared with these values.
        return DataSource.toDataSource(base + "/media/" + bvid + "-p" + part + ".mp4");
    }

    @Test
    public void vipSeesTheLessonsAndAChosenOnePlaysFromItsBilibiliPage() throws Exception {
        // User type "1" is the value these tests use for a VIP; nonVipIsSentToVipActivity sets no
        // type.
        UserSession.INSTANCE.setUserType("1");
        Activity lessons = openLessons("0", 0);
        RecyclerView list = lessons.findViewById(R.id.recyclerView);
        VideoView player = lessons.findViewById(R.id.videoView);

        // Type "0" yields twelve lessons, and the title shows that count as "12课时". Because start
        // row 0 was passed, the heading names lesson 1.
        AppStarter.await("the lesson list", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("12课时", ((TextView) lessons.findViewById(R.id.titleText)).getText().toString());
        assertEquals("第1课 属鼠的性格与运势", ((TextView) lessons.findViewById(R.id.emptyText)).getText().toString());
        // The player starts on its own with the start row's lesson, so exactly one source, part 1
        // of the first video, is opened before any tap.
        AppStarter.await("the first lesson playing", player::isPlaying);
        assertEquals(List.of(media("BV1stub0001")), opened);
        // For a VIP, the gate container over the player stays hidden.
        assertEquals(View.GONE, lessons.findViewById(R.id.container).getVisibility());

        choose(list, 2);
        // Choosing row 2 opens the third lesson's source and updates the heading to match.
        AppStarter.await("the third lesson playing", () -> opened.contains(media("BV1stub0003")) && player.isPlaying());
        assertEquals("第3课 属虎的性格与运势", ((TextView) lessons.findViewById(R.id.emptyText)).getText().toString());
        // The idle lets the adapter rebind, so the chosen row's status label reads "学习中".
        AppStarter.idle(100);
        assertEquals("学习中", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.tv_study_status)).getText().toString());

        // The chosen row again pauses, and once more plays on.
        choose(list, 2);
        assertFalse(player.isPlaying());
        choose(list, 2);
        assertTrue(player.isPlaying());
        // Pause and resume reuse the loaded source, so only two sources were ever opened: the
        // first lesson and the third.
        assertEquals(2, opened.size());
    }

    @Test
    public void nonVipIsSentToVipActivity() throws Exception {
        // No user type is set here, so the session is not VIP.
        Activity lessons = openLessons("0", 1);
        RecyclerView list = lessons.findViewById(R.id.recyclerView);
        AppStarter.await("the lesson list", () -> list.getAdapter().getItemCount() == 12);
        // 500 ms gives the player time in which it could have started; opened must still be empty
        // afterwards.
        AppStarter.idle(500);
        assertEquals(View.VISIBLE, lessons.findViewById(R.id.container).getVisibility());
        assertTrue("a non-VIP plays nothing", opened.isEmpty());

        choose(list, 3);
        // getNextStartedActivity pops each intent it returns, so the second assert sees only the
        // intent from the gate tap.
        assertEquals(VipActivity.class.getName(), shadowOf(lessons).getNextStartedActivity().getComponent().getClassName());
        lessons.findViewById(R.id.container).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(lessons).getNextStartedActivity().getComponent().getClassName());
        assertTrue(opened.isEmpty());
    }

    @Test
    public void anyOtherTypeIdListsTheVideosPartsFromVideoExt() throws Exception {
        UserSession.INSTANCE.setUserType("1");
        // Type id "101" takes the other branch: the list holds the parts of one video, three here.
        Activity lessons = openLessons("101", 2);
        RecyclerView list = lessons.findViewById(R.id.recyclerView);
        VideoView player = lessons.findViewById(R.id.videoView);
        AppStarter.await("the parts list", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("3课时", ((TextView) lessons.findViewById(R.id.titleText)).getText().toString());
        assertEquals("第2课 属牛的性格与运势（1）", ((TextView) lessons.findViewById(R.id.emptyText)).getText().toString());
        AppStarter.await("the first part playing", player::isPlaying);
        // Part numbers count from 1, so the first part's URL ends in "-p1.mp4".
        assertEquals(List.of(media("BV1stub0002", 1)), opened);
    }
}
