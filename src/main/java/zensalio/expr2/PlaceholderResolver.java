/*
 * Expands one "${...}" placeholder by looking up an evaluator from the shared ServiceManager
 * provider and running it on JSON data.
 */
package zensalio.expr2;

import android.text.TextUtils;

import org.json.JSONObject;

import zensalio.widget.ServiceManager;

public abstract class PlaceholderResolver {

    /**
     * Evaluates a "${...}" expression against the given data; any other input, or a failed
     * evaluation, is returned unchanged.
     */
    public static String resolvePlaceholder(String expr, JSONObject data) {
        if (TextUtils.isEmpty(expr) || data == null) return expr;
        try {
            if (expr.startsWith("${") && expr.endsWith("}")) {
                ValueResolver provider = ServiceManager.getInstance().getProvider();
                if (provider == null) return expr;
                // Strips the two-character prefix and the closing brace, so "${user.name}" yields
                // "user.name".
                ValueResolver.Evaluator evaluator = provider.getEvaluator(expr.substring(2, expr.length() - 1));
                if (evaluator == null) return expr;
                // A result that is not a String throws a ClassCastException, which the catch below
                // handles by returning expr unchanged.
                return (String) evaluator.evaluate(data);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return expr;
    }

}
