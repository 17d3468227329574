/*
 * Holds the Android context, data JSON, template JSON and a raw parameter map for one template
 * render. TemplateEngine.setConfig adopts its data JSON as the engine's placeholder data and hands
 * the whole config to every widget it creates.
 */
package zensalio.template;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public class TemplateConfig {
    private Context context;
    private JSONObject dataJson;
    private JSONObject templateJson;
    private Map params;

    public Map getParams() {
        return params;
    }

    public void setDataJson(JSONObject dataJson) {
        this.dataJson = dataJson;
    }

    public JSONObject getDataJson() {
        return dataJson;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTemplateJson(JSONObject templateJson) {
        this.templateJson = templateJson;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public Context getContext() {
        return context;
    }
}
