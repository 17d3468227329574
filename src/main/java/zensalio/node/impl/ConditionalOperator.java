/*
 * Ternary choice node that evaluates the condition and then only the chosen branch; it prints as
 * condition?then:else.
 */
package zensalio.node.impl;

import java.util.Map;

import zensalio.node.ExpressionNode;
import zensalio.node.TernaryNode;
import zensalio.parser.token.TokenCategory;
import zensalio.parser.token.TokenType;

public class ConditionalOperator implements TernaryNode {

    /**
     * All three children must be set before evaluate or toExpressionString runs, or a
     * NullPointerException follows.
     */
    private ExpressionNode condition;
    private ExpressionNode thenNode;
    private ExpressionNode elseNode;

    @Override
    public Object evaluate(Map args) {

        Object isTrue = condition.evaluate(args);
        // A null condition yields null instead of choosing a branch.
        if (isTrue == null){
            return null;
        }
        // The cast needs a Boolean, so any other non-null condition throws ClassCastException; the
        // truthiness rule used by AND and OR does not apply here.
        return (boolean) isTrue ? thenNode.evaluate(args) : elseNode.evaluate(args);
    }

    @Override
    public TokenType getType() {
        return TokenCategory.OPERATOR_RESULT;
    }

    @Override
    public void setElseNode(ExpressionNode node) {
        elseNode = node;
    }

    @Override
    public void setCondition(ExpressionNode node) {
        condition = node;
    }

    @Override
    public void setThenNode(ExpressionNode node) {
        thenNode = node;
    }

    @Override
    public String toExpressionString() {
        return condition.toExpressionString()+ "?" + thenNode.toExpressionString() + ":" + elseNode.toExpressionString();
    }

    @Override
    public String toString() {
        return this.toExpressionString();
    }
}
