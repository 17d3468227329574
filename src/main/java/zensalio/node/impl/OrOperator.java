/*
 * Logical OR using the shared truthiness rule, where the right side is evaluated only when the
 * left is not truthy because || short-circuits.
 */
package zensalio.node.impl;

import java.util.Map;

import app.expression.ExpressionParser;
import zensalio.parser.token.Operator;

public class OrOperator extends BinaryOperator {

    public OrOperator() {
        super(Operator.DOUBLE_BAR);
    }

    @Override
    public Object evaluate(Map map) {
        return ExpressionParser.isTruthy(left.evaluate(map)) || ExpressionParser.isTruthy(right.evaluate(map));
    }

    @Override
    public String toString() {
        return this.toExpressionString();
    }
}
