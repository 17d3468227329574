/*
 * A node with three child slots (condition, then and else) that are filled in by setters.
 */
package zensalio.node;

public interface TernaryNode extends ExpressionNode {

    void setCondition(ExpressionNode condition);
    void setThenNode(ExpressionNode node);
    void setElseNode(ExpressionNode node);
}
