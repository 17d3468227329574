/*
 * Initializes the upload-side AppInfo with the Robolectric application, then checks that the
 * holder returns one shared AppInfo carrying the test app's id, package and version fields.
 */
package zensalio.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app info comes from the manifest and the context the SDK was given. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoHolderTest {

    @Test
    public void infoReadsTheInstalledApp() {
        zensalio.upload.AppInfo.init(RuntimeEnvironment.getApplication());
        AppInfo info = AppInfoHolder.getInstance().getInfo(1);
        // Arguments 1 and 2 yield the same instance.
        assertSame(info, AppInfoHolder.getInstance().getInfo(2));
        assertEquals("fortune-telling", info.getAppId());
        assertEquals("com.elreza.wmzw", info.getPackageName());
        assertEquals("1", info.getVersionCode());
        assertEquals("1.0.1", info.getVersionName());
    }
}
