package zensalio.expr;

import android.text.TextUtils;

import org.json.JSONObject;

public class TranslateFunction implements ExprFunction {

    /**
     * Arguments: text key, language, default value. Looks the key up in the "i18n" section of the data.
     */
    @Override
    public Object call(JSONObject json, Object[] args) {
        // A wrong argument count gives null. Every other miss gives the default: an empty key, no
        // data, or no "i18n" section, language entry or text.
        if (args == null || args.length != 3) return null;
        String defValue = String.valueOf(args[2]);
        String lang = String.valueOf(args[1]);
        String key = String.valueOf(args[0]);
        if (TextUtils.isEmpty(key) || json == null) return defValue;
        JSONObject i18n = json.optJSONObject("i18n");
        if (i18n == null) return defValue;
        JSONObject langObj = i18n.optJSONObject(lang);
        if (langObj == null) return defValue;
        String text = langObj.optString(key);
        if (TextUtils.isEmpty(text)) return defValue;
        return text;
    }

}
