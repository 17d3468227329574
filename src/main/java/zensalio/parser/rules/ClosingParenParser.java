/*
 * Handles ')' by popping nodes off the shared stack back to the nearest open parenthesis or
 * pending function call, then pushing one node in their place. Other characters go on down the
 * chain.
 */
package zensalio.parser.rules;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import zensalio.parser.chain.ParseChain;
import app.expression.ExpressionParser;
import zensalio.node.ExpressionNode;
import zensalio.node.impl.FunctionCall;
import zensalio.parser.token.FunctionKind;
import zensalio.parser.token.SeparatorKind;

public class ClosingParenParser extends AbstractParser
{
    @Override
    public int parse(String content, int pos, Deque stack, ParseChain parserChain)
    {
        char charAt = peekChar(pos, content);
        if (')' == charAt)
        {
            // Nodes pop newest first, and addFirst puts them back in source order. The opener that
            // ends the loop is removed from the stack and not kept.
            LinkedList tmpStack = new LinkedList();
            ExpressionNode expressionNode = null;
            do
            {
                expressionNode = (ExpressionNode) stack.pollFirst();
                if (null == expressionNode || expressionNode.getType() == FunctionKind.METHOD
                        || expressionNode.getType() == SeparatorKind.LEFT_PAREN)
                    break;
                else
                    tmpStack.addFirst(expressionNode);
            } while (true);
            // The stack ran out without an opener, so the error carries the text up to the ')'.
            if (null == expressionNode)
                throw new IllegalArgumentException(content.substring(0, pos));
            // For f(a,b) the popped list is a, COMMA, b. Each comma closes one argument, so f gets
            // two. f() leaves nothing and gets zero arguments.
            if (expressionNode.getType() == FunctionKind.METHOD)
            {
                FunctionCall functionCall = (FunctionCall) expressionNode;
                List<ExpressionNode> methodList = new LinkedList();
                LinkedList nodeStack = new LinkedList();
                ExpressionNode expression;
                for (Iterator<ExpressionNode> methodIterator = tmpStack.iterator(); methodIterator.hasNext();)
                {
                    expressionNode = methodIterator.next();
                    if (expressionNode.getType() == SeparatorKind.COMMA)
                    {
                        expression = ExpressionParser.parse(nodeStack, content, pos);
                        methodList.add(expression);
                        nodeStack.clear();
                        continue;
                    }
                    nodeStack.addLast(expressionNode);
                }

                // Only a non-empty tail becomes an argument, so a trailing comma adds none.
                if (!nodeStack.isEmpty())
                {
                    expression = ExpressionParser.parse(nodeStack, content, pos);
                    methodList.add(expression);
                }
                functionCall.setArguments((ExpressionNode[]) methodList.toArray(new ExpressionNode[methodList.size()]));
                pos++;
                stack.push(functionCall);
            } else
            {
                // A plain parenthesised group is passed whole to ExpressionParser.parse, and only
                // that result goes back on the stack.
                ExpressionNode expression = ExpressionParser.parse(tmpStack, content, pos);
                pos++;
                stack.push(expression);
            }
        } else
        {
            pos = parserChain.parseNext(content, pos, stack);
        }
        return pos;
    }
}
