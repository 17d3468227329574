/*
 * Initializes the core with the test application and parses a "name" string with three
 * semicolon-separated segments. After checking the parsed calls, it stores the tid call and reads
 * it back from the tracker_ids preferences. Null JSON and an empty name both give an empty list.
 */
package app.parse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import zensalio.core.CoreInitializer;

/** A "name" string splits into calls with their quoted arguments; a tid call is kept across runs. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {

    @Test
    public void parsesCallsAndSavesTheTid() throws Exception {
        CoreInitializer.init(RuntimeEnvironment.getApplication());
        List calls = ApiCall.parseFromJson(new JSONObject("{\"name\":\"set('tid', 'user', 'T-42');note;open()\"}"));
        // Three segments give only two calls.
        assertEquals(2, calls.size());
        ApiCall tid = (ApiCall) calls.get(0);
        assertEquals(ActionType.Call, tid.getType());
        // Quotes and the spaces after commas are removed from the arguments, and their order is
        // kept.
        assertArrayEquals(new String[] {"tid", "user", "T-42"}, tid.getParts());
        // The second call's parts are a single empty string.
        assertArrayEquals(new String[] {""}, ((ApiCall) calls.get(1)).getParts());
        assertEquals(0, ApiCall.parseFromJson(null).size());
        assertEquals(0, ApiCall.parseFromJson(new JSONObject("{\"name\":\"\"}")).size());

        // applyTid stores the third part under the second part as the key, in the tracker_ids
        // preferences file.
        ApiCall.applyTid(tid);
        assertEquals("T-42", RuntimeEnvironment.getApplication()
                .getSharedPreferences("tracker_ids", Context.MODE_PRIVATE).getString("user", null));
    }
}
