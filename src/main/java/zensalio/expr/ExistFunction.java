package zensalio.expr;

import android.text.TextUtils;

import org.json.JSONObject;

public class ExistFunction implements ExprFunction {

    /**
     * Argument: a value. True when it is there and not empty text.
     */
    @Override
    public Object call(JSONObject json, Object[] args) {
        if (args == null || args.length <= 0 || args[0] == null) return false;
        return !TextUtils.isEmpty(String.valueOf(args[0]));
    }
}
