/*
 * Reads integer and decimal literals, with an optional leading minus, into NumberToken nodes and
 * leaves the position on the first character after the number.
 */
package zensalio.parser.rules;

import java.util.Deque;

import zensalio.parser.chain.ParseChain;
import app.expression.CharUtils;
import zensalio.node.ExpressionNode;
import zensalio.node.impl.NumberToken;
import zensalio.parser.token.Operator;

public class NumberParser extends AbstractParser
{
    private boolean isNumberStart(String content, int pos, Deque stack)
    {
        if ('-' == peekChar(pos, content))
        {
            // A '-' with nothing on the stack, as at the start of -2, may begin a number.
            // Otherwise it counts as a sign only if the top node's type is an operator; if not,
            // false leaves the minus to another rule.
            if(null == stack.peek() || Operator.isOperator(((ExpressionNode) stack.peek()).getType()))
            {
                // A sign must be followed by a digit, otherwise parsing stops with an error.
                if (CharUtils.isDigit(peekChar(pos + 1, content)))
                    return true;
                else
                    throw new IllegalArgumentException(
                            (new StringBuilder("Unrecognized - symbol, not a negative number or operator, problem range:"))
                                    .append(content.substring(0, pos)).toString());
            } else
            {
                return false;
            }
        } else
        {
            return CharUtils.isDigit(peekChar(pos, content));
        }
    }

    @Override
    public int parse(String content, int pos, Deque stack, ParseChain parserChain)
    {
        if (isNumberStart(content, pos, stack))
        {
            int startPos = pos;
            if (peekChar(pos, content) == '-')
                pos++;
            boolean hasDecimalPoint = false;
            do
            {
                char chr = peekChar(pos, content);
                // The first '.' is taken into the number, so 2. is read as is. A second '.', as in
                // 1.5.2, throws after reading 1.5. Any other non-digit ends the number and is not
                // consumed.
                if (!CharUtils.isDigit(chr) && (hasDecimalPoint || chr != '.'))
                {
                    if (chr == '.')
                        throw new IllegalArgumentException(
                                (new StringBuilder("Illegal negative number format, problem interval:"))
                                        .append(content.substring(startPos, pos)).toString());
                    String number = content.substring(startPos, pos);
                    stack.push(new NumberToken(number));
                    break;
                }
                if (chr == '.')
                    hasDecimalPoint = true;
                pos++;
            } while (true);
        } else
        {
            pos = parserChain.parseNext(content, pos, stack);
        }
        return pos;
    }

}
