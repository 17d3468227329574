/*
 * Checks that ListBase.parse turns JSON object text into a JsonMap with nested arrays as
 * TypedList, that typed getters convert numbers and numeric strings, and that JsonParser fills a
 * plain bean's fields.
 */
package zensalio.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JsonMapTest {

    @Test
    public void parsesAnAnswerIntoTypedValues() {
        JsonMap answer = ListBase.parse("{\"status\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t1\",\"ids\":[3,\"4\",5000000000]}}");
        assertEquals(Integer.valueOf(200), answer.getInteger("status"));
        assertEquals(200, answer.getInt("status"));
        assertEquals("t1", answer.getMap("data").getString("token"));
        TypedList ids = (TypedList) answer.getJsonMap("data").get("ids");
        assertEquals(Integer.valueOf(4), ids.getInteger(1));
        // 5000000000 is beyond int range, so it is read back through getLong.
        assertEquals(Long.valueOf(5000000000L), ids.getLong(2));
    }

    @Test
    public void missingAndTextValues() {
        JsonMap answer = ListBase.parse("{\"code\":\"401\",\"data\":\"{\\\"a\\\":1}\",\"none\":null}");
        assertEquals(Integer.valueOf(401), answer.getInteger("code"));
        assertNull(answer.getInteger("status"));
        // For a missing key, getInteger gives null while getInt gives 0.
        assertEquals(0, answer.getInt("status"));
        assertNull(answer.getString("none"));
        // The string value holding JSON text is parsed into a map when asked for.
        assertEquals(Integer.valueOf(1), answer.getJsonMap("data").getInteger("a"));
        assertNull(answer.getJsonMap("absent"));
    }

    @Test
    public void writesBackWithTextForCharSequences() {
        JsonMap body = new JsonMap();
        body.put("account", new StringBuilder("me"));
        body.put("n", 2);
        TypedList list = new TypedList();
        list.add(body);
        // Setting index 2 on a one-item list fills index 1 with null, as the output shows.
        list.set(2, true);
        assertEquals("[{\"account\":\"me\",\"n\":2},null,true]", list.toJsonString());
        assertEquals("me", ListBase.parse(body.toJsonString()).getString("account"));
    }

    @Test(expected = IllegalStateException.class)
    public void anArrayIsNoObject() {
        // A top-level array is rejected with IllegalStateException.
        ListBase.parse("[1]");
    }

    /**
     * Its fields are package-private and set by JsonParser from keys of the same names.
     */
    public static class Bean {
        String code;
        int total;
    }

    @Test
    public void parserFillsBeansAndMaps() {
        Bean bean = JsonParser.parse("{\"code\":\"0\",\"total\":3}", Bean.class);
        assertEquals("0", bean.code);
        assertEquals(3, bean.total);
        assertTrue(JsonParser.parse("{\"code\":\"0\"}", JsonMap.class) instanceof JsonMap);
    }
}
