/*
 * Checks SpHelper, a singleton over shared preferences, after the same init steps the app runs.
 * Values written through it land in the sf_datas file. getString falls back to the caller's
 * default, or to an empty string when no default is given. The last test checks that
 * DeviceIdProvider returns the same identifier across calls.
 */
package zensalio.util4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zensalio.core.CoreInitializer;
import zensalio.login.DeviceIdProvider;
import zensalio.support.SupportInitializer;

@RunWith(RobolectricTestRunner.class)
public class SpHelperTest {
    private Application app;

    @Before
    public void startAsTheAppDoes() {
        app = RuntimeEnvironment.getApplication();
        // CoreInitializer runs before SupportInitializer, in the same order as at app start, and
        // SpHelper.getInstance is used only after both.
        CoreInitializer.init(app);
        SupportInitializer.init(app);
    }

    @Test
    public void storedValueIsReadBackAndSharedWithPrefsUtilsFile() {
        SpHelper.getInstance().putString("app_channel_no", "huawei");

        assertEquals("huawei", SpHelper.getInstance().getString("app_channel_no", "Umeng"));
        // app.login.PrefsUtils reads and writes the same file, so sessions written there are seen here.
        assertEquals("huawei", app.getSharedPreferences("sf_datas", Context.MODE_PRIVATE).getString("app_channel_no", null));
    }

    @Test
    public void missingKeyGivesTheDefault() {
        // never_set is never written, so the given default comes back.
        assertEquals("Umeng", SpHelper.getInstance().getString("never_set", "Umeng"));
        // With no default, the one-argument form returns "".
        assertEquals("", SpHelper.getInstance().getString("never_set"));
    }

    @Test
    public void deviceIdStaysTheSameOnceMade() {
        String first = DeviceIdProvider.getInstance(app).getDeviceUuid();

        assertNotNull(first);
        // 36 characters, the length of a UUID in its usual hyphenated text form.
        assertEquals(36, first.length());
        // A second getInstance call must return the same id rather than make a new one.
        assertEquals(first, DeviceIdProvider.getInstance(app).getDeviceUuid());
    }
}
