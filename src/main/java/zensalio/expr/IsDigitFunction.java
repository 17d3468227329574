/*
 * Reports whether the first argument parses as a double.
 */
package zensalio.expr;

import org.json.JSONObject;

public class IsDigitFunction implements ExprFunction {

    @Override
    public Object call(JSONObject json, Object[] args) {
        return isDigit(json, args);
    }

    public Boolean isDigit(JSONObject obj, Object[] args) {
        if (args == null || args.length <= 0) return false;
        try {
            // Anything Double.parseDouble accepts counts, for example "1e3", " 42 " or "NaN"; a
            // null argument becomes "null" and fails.
            Double.parseDouble(String.valueOf(args[0]));
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

}
