/*
 * Contract for expression functions: a JSON context and arguments go in, and a result comes out.
 */
package zensalio.expr;

import org.json.JSONObject;

public interface ExprFunction {
    Object call(JSONObject json, Object[] args);
}
