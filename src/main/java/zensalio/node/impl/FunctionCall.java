/*
 * Calls a named function. Each argument node is evaluated in order and the values are recorded in
 * a MethodResult. The function looked up by name then runs with the JSON object stored under
 * default_key plus those values.
 */
package zensalio.node.impl;

import java.util.Map;

import org.json.JSONObject;

import zensalio.expr.Functions;
import zensalio.invoke.MethodResult;
import zensalio.node.ExpressionNode;
import zensalio.parser.token.FunctionKind;
import zensalio.parser.token.TokenType;

public class FunctionCall implements ExpressionNode {

    private String functionName;
    private ExpressionNode[] arguments;
    /**
     * This is replaced on every evaluation, so it holds only the most recent call's name and
     * arguments.
     */
    private MethodResult methodResult;

    @Override
    public Object evaluate(Map args) {
        methodResult = new MethodResult();
        methodResult.setMethodName(functionName);

        Object[] result = new Object[arguments.length];
        for (int i = 0; i < arguments.length; ++i) {
            ExpressionNode arg = arguments[i];
            // A null argument slot leaves null in the value array instead of being skipped, which
            // keeps positions aligned.
            if (arg != null) {
                result[i] = arg.evaluate(args);
            }
        }

        methodResult.setArgs(result);

        // 执行方法
        return Functions.findFunction(functionName).call((JSONObject) args.get("default_key"), result);
    }

    @Override
    public TokenType getType() {
        return FunctionKind.METHOD;
    }

    public FunctionCall(String methodName) {
        this.functionName = methodName;
    }

    public void setArguments(ExpressionNode[] arguments) {
        this.arguments = arguments;
    }

    public String toExpressionString() {
        StringBuilder builder = new StringBuilder();
        builder.append(functionName);
        builder.append("(");

        if (arguments != null && arguments.length > 0) {
            for (int i = 0; i < arguments.length; ++i) {
                // Every argument is followed by a comma, so a call with two arguments prints with
                // a trailing comma, as in f(x,y,).
                builder.append(arguments[i].toExpressionString());
                builder.append(",");
            }
        }

        builder.append(")");

        return builder.toString();
    }
}
