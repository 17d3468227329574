/*
 * Logical AND using the other parser's truthiness rule, where the right side is evaluated only
 * when the left is truthy because && short-circuits.
 */
package zensalio.node.impl;

import java.util.Map;

import app.expression.ExpressionParser;
import zensalio.parser.token.Operator;

public class AndOperator extends BinaryOperator {

    public AndOperator() {
        super(Operator.DOUBLE_AMP);
    }

    @Override
    public Object evaluate(Map args) {
        return ExpressionParser.isTruthy(left.evaluate(args)) && ExpressionParser.isTruthy(right.evaluate(args));
    }

    @Override
    public String toString() {
        return toExpressionString();
    }
}
