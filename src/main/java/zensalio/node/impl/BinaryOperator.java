/*
 * Base for two-operand nodes that holds the operator and both children. The parser must set both
 * children before evaluation or printing, and a node prints as left, symbol, right with no
 * spacing.
 */
package zensalio.node.impl;

import zensalio.node.ExpressionNode;
import zensalio.parser.token.Operator;
import zensalio.parser.token.TokenCategory;
import zensalio.parser.token.TokenType;

public abstract class BinaryOperator implements ExpressionNode {

    protected Operator operator;
    protected ExpressionNode right;
    protected ExpressionNode left;

    protected BinaryOperator(Operator op) {
        operator = op;
    }

    public void setLeft(ExpressionNode left) {
        this.left = left;
    }

    public void setRight(ExpressionNode right) {
        this.right = right;
    }

    public String toExpressionString() {
        // No parentheses are added, so nested operators print without their grouping.
        return left.toExpressionString() + operator.getSymbol() + right.toExpressionString();
    }

    @Override
    public TokenType getType() {
        return TokenCategory.OPERATOR_RESULT;
    }

    @Override
    public String toString() {
        return this.toExpressionString();
    }
}
