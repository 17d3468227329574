/*
 * Builds one expression tree from a flat list of nodes in which operator tokens sit between
 * operands. parse rejects separator tokens, applyPrecedence folds binary operators level by level,
 * and foldTernary then joins question-colon runs into conditional nodes. The result must be a
 * single node. Errors in operand placement report the template text up to pos.
 */
package app.expression;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import zensalio.node.ExpressionNode;
import zensalio.node.TernaryNode;
import zensalio.node.impl.AddOperator;
import zensalio.node.impl.AndOperator;
import zensalio.node.impl.DivisionOperator;
import zensalio.node.impl.ConditionalOperator;
import zensalio.node.impl.BinaryOperator;
import zensalio.node.impl.OrOperator;
import zensalio.node.impl.MinusOperator;
import zensalio.node.impl.NotEqualOperator;
import zensalio.node.impl.EqualOperator;
import zensalio.node.impl.GreaterEqualOperator;
import zensalio.node.impl.ModOperator;
import zensalio.node.impl.GreaterThanOperator;
import zensalio.node.impl.MultiplyOperator;
import zensalio.node.impl.LessEqualOperator;
import zensalio.node.impl.LessThanOperator;
import zensalio.parser.token.Operator;
import zensalio.parser.token.SeparatorKind;

public abstract class ExpressionParser {
    // Folds binary operators into nodes, one precedence level per pass, from 5 down to 1
    private static Deque applyPrecedence(List deque, String template, int pos) {
        var deque1 = new LinkedList<>(deque);
        // Higher levels fold first, so lower-level operators see finished subtrees. Operators
        // whose precedence is outside 1 to 5 pass through untouched.
        for (var i = 5; i > 0; i--) {
            var deque2 = new LinkedList<>();
            for (var node : deque1) {
                // 运算符
                if (!deque2.isEmpty() && Operator.isOperator(((ExpressionNode) deque2.peekLast()).getType()) && ((Operator) ((ExpressionNode) deque2.peekLast()).getType()).getPrecedence() == i) {
                    var opNode = (ExpressionNode) deque2.pollLast();
                    var leftNode = (ExpressionNode) deque2.pollLast();
                    // A missing left operand, or two adjacent operators, is rejected with the
                    // template prefix as the message.
                    if (leftNode == null || Operator.isOperator(leftNode.getType()) || Operator.isOperator(((ExpressionNode) node).getType())) {
                        throw new IllegalArgumentException(template.substring(0, pos));
                    }
                    deque2.addLast(createBinaryNode(leftNode, opNode, (ExpressionNode) node));
                } else {
                    deque2.addLast(node);
                }
            }
            deque1 = deque2;
        }

        return deque1;
    }

    /**
     * Scans left to right. Once a node follows a colon, the colon, then-branch, question mark and
     * condition are popped into one conditional node, so a ? b : c ? d : e groups as (a ? b : c) ?
     * d : e.
     */
    private static Deque foldTernary(Deque deque) {
        var deque2 = new LinkedList<>();
        for (var node : deque) {
            // 三元表达式
            if (!deque2.isEmpty() && ((ExpressionNode) deque2.peekLast()).getType() == Operator.COLON) {
                deque2.pollLast();
                var elseNode = (ExpressionNode) deque2.pollLast();
                // Anything other than a question mark two places before the colon throws
                // IllegalStateException.
                if (((ExpressionNode) deque2.pollLast()).getType() != Operator.QUESTION) {
                    throw new IllegalStateException();
                }
                var conditionNode = (ExpressionNode) deque2.pollLast();
                TernaryNode conditionalNode = new ConditionalOperator();
                conditionalNode.setCondition(conditionNode);
                conditionalNode.setThenNode(elseNode);
                conditionalNode.setElseNode((ExpressionNode) node);
                deque2.addLast(conditionalNode);
            } else {
                deque2.addLast(node);
            }
        }
        return deque2;
    }

    public static ExpressionNode parse(List tokens, String template, int pos) {
        checkTokens(tokens, template, pos);

        var deque = foldTernary(applyPrecedence(tokens, template, pos));

        // Zero remaining nodes, as for an empty token list, or several leftover nodes both throw
        // here.
        if (deque.size() != 1) {
            throw new IllegalStateException();
        }
        return (ExpressionNode)deque.getFirst();
    }

    /**
     * Operator types outside this table throw UnsupportedOperationException naming the type.
     */
    private static ExpressionNode createBinaryNode(ExpressionNode left, ExpressionNode op, ExpressionNode right) {
        BinaryOperator binaryOperationNode;
        switch ((Operator) op.getType()) {
            case MINUS:
                binaryOperationNode = new MinusOperator();
                break;
            case PLUS:
                binaryOperationNode = new AddOperator();
                break;
            case DIVISION:
                binaryOperationNode = new DivisionOperator();
                break;
            case MULTI:
                binaryOperationNode = new MultiplyOperator();
                break;
            case MOD:
                binaryOperationNode = new ModOperator();
                break;
            case EQ:
                binaryOperationNode = new EqualOperator();
                break;
            case NOT_EQ:
                binaryOperationNode = new NotEqualOperator();
                break;
            case GT:
                binaryOperationNode = new GreaterThanOperator();
                break;
            case LT:
                binaryOperationNode = new LessThanOperator();
                break;
            case GT_EQ:
                binaryOperationNode = new GreaterEqualOperator();
                break;
            case LT_EQ:
                binaryOperationNode = new LessEqualOperator();
                break;
            case DOUBLE_AMP:
                binaryOperationNode = new AndOperator();
                break;
            case DOUBLE_BAR:
                binaryOperationNode = new OrOperator();
                break;
            default:
                throw new UnsupportedOperationException(op.getType().toString());
        }
        binaryOperationNode.setLeft(left);
        binaryOperationNode.setRight(right);

        return binaryOperationNode;
    }

    /**
     * A single separator-typed token anywhere aborts parsing, with the template prefix up to pos
     * as the message.
     */
    private static void checkTokens(List tokens, String template, int pos) {
        for (var node : tokens) {
            if (SeparatorKind.isSeparator(((ExpressionNode) node).getType())) {
                throw new IllegalArgumentException(template.substring(0, pos));
            }
        }
    }

    // null, false and negative numbers are false; everything else is true
    public static boolean isTruthy(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean && !(Boolean) value) {
            return false;
        }
        if (value instanceof Number && ((Number) value).floatValue() < 0) {
            return false;
        }
        return true;
    }
}
