package zensalio.node.impl;

import java.util.Map;

import zensalio.tree.TreeParser;
import zensalio.parser.token.Operator;

public class OrOperator extends BinaryOperator {

    public OrOperator() {
        super(Operator.DOUBLE_BAR);
    }

    @Override
    public Object evaluate(Map map) {
        // Right is evaluated only when left is not truthy; the result is always a Boolean.
        return TreeParser.isTruthy(left.evaluate(map)) || TreeParser.isTruthy(right.evaluate(map));
    }

    @Override
    public String toString() {
        return this.toExpressionString();
    }
}
