/*
 * Collects string pairs in a map and turns them into one JSON object string; scene and trace id
 * are stored under the short keys "m" and "t", and set adds any other key, with a repeated key
 * keeping its last value.
 */
package zensalio.builder;

import com.oplus.instant.router.Instant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zensalio.util3.Logger;

public class JsonFromBuilder extends Instant.FromBuilder {

    private Map params = new HashMap();

    @Override
    public Instant.FromBuilder setScene(String scene) {
        params.put("m", scene);
        return this;
    }

    @Override
    public Instant.FromBuilder setTraceId(String traceId) {
        params.put("t", traceId);
        return this;
    }

    @Override
    public Instant.FromBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String build() {
        JSONObject jo = new JSONObject();
        try {
            // A JSONException ends the loop early; it is logged and whatever was added so far is
            // still returned, for example {"m":"home"} after setScene("home").
            for (Object key : params.keySet()) {
                jo.put((String) key, params.get(key));
            }
        } catch (JSONException e) {
            Logger.logException("FromBuilderImpl", e);
        }
        return jo.toString();
    }
}
