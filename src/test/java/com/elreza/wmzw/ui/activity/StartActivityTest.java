/*
 * Covers the launcher flow: the agreement dialog on a first run, the stored "agree" flag that
 * skips it later, the path to MainActivity and its four tabs, and what the disagree button does.
 * Each test builds StartActivity with Robolectric and acts on the latest dialog. It then idles
 * about three seconds for the splash before following to the next activity.
 */
package com.elreza.wmzw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import androidx.viewpager2.widget.ViewPager2;

import com.elreza.wmzw.AppStarter;
import com.elreza.wmzw.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The start job: launcher, agreement popup, splash, MainActivity with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStarter.startServer();
    }

    @After
    public void tearDown() {
        AppStarter.stopServer(server);
    }

    @Test
    public void firstRunAgreementLeadsToMainWithFourTabs() {
        // setup() runs create, start and resume, so the dialog is already showing when
        // getLatestDialog is read.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement shows on a first run", popup);
        assertTrue(popup.isShowing());

        // Agree without the checkbox: nothing is recorded and nothing starts.
        popup.findViewById(R.id.o00OO0O).performClick();
        // The 3000 ms idle covers the splash wait; if no activity has started by then, the
        // unchecked agree did nothing.
        AppStarter.idle(3000);
        assertNull(shadowOf(start).getNextStartedActivity());

        ((CheckBox) popup.findViewById(R.id.OooO0oo)).setChecked(true);
        popup.findViewById(R.id.o00OO0O).performClick();
        // Agreeing with the box checked writes agree=true to the "agree" preferences at once,
        // before the splash wait.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("agree", Context.MODE_PRIVATE)
                .getBoolean("agree", false));
        AppStarter.idle(3000);
        Activity main = AppStarter.follow(start).get();
        assertTrue(main instanceof MainActivity);

        ViewPager2 pager = main.findViewById(R.id.viewPager);
        BottomNavigationView navigation = main.findViewById(R.id.navigationView);
        // The pager and the menu have four entries each, so the two stay in step.
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(4, navigation.getMenu().size());
        // Choosing the three item moves the pager to page 2, and moving the pager to page 1
        // selects the find item, so the link works both ways.
        navigation.setSelectedItemId(R.id.navigation_three);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1, false);
        AppStarter.idle(100);
        assertEquals(R.id.navigation_find, navigation.getSelectedItemId());
    }

    @Test
    public void secondStartSkipsTheAgreement() {
        // commit writes synchronously, so StartActivity already sees the flag when it is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("agree", Context.MODE_PRIVATE).edit()
                .putBoolean("agree", true).commit();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // No dialog was shown at all in this test.
        assertNull(ShadowDialog.getLatestDialog());
        AppStarter.idle(3000);
        assertTrue(AppStarter.follow(start).get() instanceof MainActivity);
    }

    @Test
    public void disagreeEndsTheApp() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog popup = ShadowDialog.getLatestDialog();
        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        // checkExit records the status and throws, so a System.exit call from the disagree button
        // unwinds as a SecurityException instead of ending the test JVM. checkPermission allows
        // everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            popup.findViewById(R.id.o00OOoo).performClick();
        } catch (SecurityException expected) {
            // System.exit was called.
        } finally {
            // The previous security manager is always put back, even if the click throws something
            // else.
            System.setSecurityManager(before);
        }
        // The starting value -1 would remain if exit were never called. The "agree" flag must stay
        // false after disagreeing.
        assertEquals(0, exitStatus[0]);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("agree", Context.MODE_PRIVATE)
                .getBoolean("agree", false));
    }
}
