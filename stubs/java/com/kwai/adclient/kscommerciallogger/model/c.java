// Stand-in for the Kuaishou ad SDK's commercial-log event (no registry serves that SDK): only the
// members KsCommercialLogger calls.
package com.kwai.adclient.kscommerciallogger.model;

import org.json.JSONObject;

public class c {

    /** Event level. */
    public static final class Level {
        public final String value;

        public Level(String value) {
            this.value = value;
        }
    }

    /** Event tag. */
    public static final class Tag {
        private final String value;

        public Tag(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final String key;
    private final Level level;
    private final Tag tag;
    private final String biz;
    private final JSONObject message;
    private final JSONObject extra;

    public c(String key, Level level, Tag tag, String biz, JSONObject message, JSONObject extra) {
        this.key = key;
        this.level = level;
        this.tag = tag;
        this.biz = biz;
        this.message = message;
        this.extra = extra;
    }

    /** The key the reporter files the event under. */
    public String Ss() {
        return key;
    }

    public Level St() {
        return level;
    }

    public Tag Su() {
        return tag;
    }

    public JSONObject Sv() {
        return message;
    }

    public JSONObject Sw() {
        return extra;
    }

    public String Sx() {
        return biz;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("key", key);
            json.put("level", level == null ? null : level.value);
            json.put("tag", tag == null ? null : tag.getValue());
            json.put("biz", biz);
            json.put("msg", message);
            json.put("extra", extra);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
