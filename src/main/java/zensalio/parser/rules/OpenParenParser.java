/*
 * Pushes a LEFT_PAREN separator marker for '(' and steps past it. ClosingParenParser pops back to
 * this marker to close a group, and other characters pass down the chain.
 */
package zensalio.parser.rules;

import java.util.Deque;

import zensalio.parser.chain.ParseChain;
import zensalio.node.impl.VariableNode;
import zensalio.parser.token.SeparatorKind;

public class OpenParenParser extends AbstractParser
{

    @Override
    public int parse(String content, int pos, Deque stack, ParseChain parserChain)
    {
        char charAt = peekChar(pos, content);
        if ('(' == charAt)
        {
            stack.push(new VariableNode(SeparatorKind.LEFT_PAREN));
            pos++;
        } else
        {
            pos = parserChain.parseNext(content, pos, stack);
        }
        return pos;
    }

}
