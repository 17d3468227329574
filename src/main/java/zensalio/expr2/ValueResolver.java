/*
 * Maps an expression string to an Evaluator that computes a value from a JSON object.
 */
package zensalio.expr2;

import org.json.JSONObject;

public interface ValueResolver {

    interface Evaluator {
        Object evaluate(JSONObject data);
    }

    Evaluator getEvaluator(String expr);

}
