/*
 * Turns an expression string into an evaluator that parses once and, on each evaluation against
 * JSON data, returns the result as a string.
 */
package zensalio.expr;

import org.json.JSONObject;

import zensalio.expr2.ValueResolver;
import zensalio.invoke.MethodResult;
import zensalio.parser.ExpressionParser;

public class ExprResolver implements ValueResolver {

    @Override
    public Evaluator getEvaluator(String expr) {
        return ExprHolder.create(expr);
    }

    static class ExprHolder implements Evaluator {

        private String source;
        private ExpressionParser expression;

        private ExprHolder(String source) {
            this.source = source;
            // Parsing happens once here, and each evaluate call reuses the parsed form.
            this.expression = ExpressionParser.parse(source);
        }

        public static ExprHolder create(String expr) {
            return new ExprHolder(expr);
        }

        @Override
        public Object evaluate(JSONObject obj) {
            Object expr = this.expression;
            // Unparsable expressions are returned as their raw text
            if (expr == null) return this.source;
            Object result = ((ExpressionParser) expr).evaluateJson(obj);
            if (result instanceof String) return result;
            else if (result instanceof MethodResult) {
                // A method-call result is run through Functions without the JSON data; an unknown
                // function name yields the text "null".
                return String.valueOf(Functions.evaluateCall((MethodResult) result));
            }
            // Other values are turned into text: for example, 3 becomes "3" and null becomes
            // "null".
            return String.valueOf(result);
        }
    }

}
