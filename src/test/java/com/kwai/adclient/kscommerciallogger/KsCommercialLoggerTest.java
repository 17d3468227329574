/*
 * Checks that KsCommercialLogger, once initialised with a reporter lambda, forwards a logged event
 * as one key=value string and drops a null one.
 */
package com.kwai.adclient.kscommerciallogger;

import static org.junit.Assert.assertEquals;

import com.kwai.adclient.kscommerciallogger.model.c;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Events reach the reporter under their key once the logger is set up; null events are dropped. */
@RunWith(RobolectricTestRunner.class)
public class KsCommercialLoggerTest {

    @Test
    public void logsEventsToTheReporter() throws Exception {
        List<String> sent = new ArrayList<>();
        KsCommercialLogger logger = KsCommercialLogger.getInstance();
        c event = new c("ad_load", new c.Level("info"), new c.Tag("splash"), "ads",
                new JSONObject("{\"ok\":true}"), null);
        // The reporter records key=value, so the sent string starts with the event name.
        logger.init(new com.kwai.adclient.kscommerciallogger.a.a(), (key, value) -> sent.add(key + "=" + value),
                new JSONObject(), true, true);
        logger.log(null);
        logger.log(event);
        assertEquals(1, sent.size());
        // "ad_load" is 7 characters long, so the JSON value after '=' starts at index 8, and its
        // tag field holds the event's tag.
        assertEquals("ad_load", sent.get(0).substring(0, 7));
        assertEquals("splash", new JSONObject(sent.get(0).substring(8)).getString("tag"));
        assertEquals(true, logger.isSendEnabled());
    }
}
