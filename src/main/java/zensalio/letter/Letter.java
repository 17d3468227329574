/*
 * Holds an immutable envelope string and body string, and parses the body as JSON only when toJson
 * is called.
 */
package zensalio.letter;

import android.text.TextUtils;

import org.json.JSONObject;

import app.util.Logger;

/**
 * 信件
 * */
public final class Letter {
    /**
     * 信封
     * */
    private final String envelop;
    
    /**
     * 正文
     * */
    private final String body;
    
    public Letter(String envelop, String body) {
        this.envelop = envelop;
        this.body = body;
    }
    
    public String getEnvelop() {
        return envelop;
    }
    
    public String getBody() {
        return body;
    }
    
    public JSONObject toJson() {
        // A null or empty body gives null without attempting a parse.
        if (TextUtils.isEmpty(body)) return null;
        
        JSONObject jo = null;
        
        // Body text that is not a JSON object is logged and gives null.
        try {
            jo = new JSONObject(body);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return jo;
    }
    
    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", envelop, body);
    }
}
