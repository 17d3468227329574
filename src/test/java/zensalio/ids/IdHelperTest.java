/*
 * Checks two ID helpers whose static fields are set directly before each test, skipping their
 * normal start-up. Ids are requested by OR-ing bit flags. Calls run on a fresh single-thread
 * executor, because on the test's main thread the helper returns an empty string; an unknown bit
 * fails with the message 10001.
 */
package zensalio.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class IdHelperTest {
    /**
     * Bit flags, so OUID | GUID is 9 and asks for both ids in one call.
     */
    private static final int OUID = 1, OUID_STATUS = 2, GUID = 8;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        IdHelper.initialized = true;
        IdHelper.appContext = context;
        zensalio.idhelper.IdHelper.initialized = true;
        zensalio.idhelper.IdHelper.busy = true;
        zensalio.idhelper.IdHelper.appContext = context;
    }

    private static <T> T offMain(Callable<T> call) throws Exception {
        // get() rethrows a failure inside the call wrapped in ExecutionException, which the second
        // test unwraps.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void idComesFromTheProviderChainAndIsCached() throws Exception {
        String guid = offMain(() -> IdHelper.getId(OUID | GUID, "GUID"));
        assertTrue(guid, guid.matches("[0-9a-f]{32}"));
        assertEquals("", offMain(() -> IdHelper.getId(OUID | GUID, "OUID")));
        HashMap ids = offMain(() -> IdHelper.loadIds(OUID_STATUS | GUID));
        assertEquals("FALSE", ids.get("OUID_STATUS"));

        // Clearing the id_helper preferences shows that the same GUID still comes back without the
        // stored copy.
        context.getSharedPreferences("id_helper", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("the cache answers", guid, offMain(() -> IdHelper.getId(GUID, "GUID")));
    }

    @Test
    public void notReadyOnTheMainThreadOrForUnknownIds() throws Exception {
        assertEquals("", IdHelper.getId(GUID, "GUID"));
        assertEquals("FALSE", zensalio.idhelper.IdHelper.getIdMap(OUID_STATUS).get("OUID_STATUS"));
        try {
            offMain(() -> IdHelper.getId(1 << 10, "GUID"));
            throw new AssertionError("unknown id bit accepted");
        } catch (java.util.concurrent.ExecutionException e) {
            assertEquals("10001", e.getCause().getMessage());
        }
    }
}
