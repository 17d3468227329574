/*
 * Checks that merging two JSON objects keeps each key once, with the second object's value winning
 * on a clash, and that a null first object yields just the second's keys.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The second object's keys win, and a missing object is skipped. */
@RunWith(RobolectricTestRunner.class)
public class JsonMergerTest {

    @Test
    public void secondWinsAndNullIsSkipped() throws Exception {
        JSONObject merged = JsonMerger.merge(new JSONObject("{\"a\":1,\"b\":2}"), new JSONObject("{\"b\":3,\"c\":4}"));
        assertEquals(1, merged.getInt("a"));
        assertEquals(3, merged.getInt("b"));
        assertEquals(4, merged.getInt("c"));
        // Keys a, b and c: the shared b appears only once.
        assertEquals(3, merged.length());
        assertEquals(1, JsonMerger.merge(null, new JSONObject("{\"x\":1}")).length());
    }
}
