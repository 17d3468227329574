/*
 * Pushes a COMMA separator marker for ',' and steps past it. ClosingParenParser later splits
 * function arguments on these markers, and anything else goes to the next rule.
 */
package zensalio.parser.rules;

import java.util.Deque;

import zensalio.parser.chain.ParseChain;
import zensalio.node.impl.VariableNode;
import zensalio.parser.token.SeparatorKind;

public class CommaParser extends AbstractParser
{

    @Override
    public int parse(String content, int pos, Deque stack, ParseChain parserChain)
    {
        char charAt = peekChar(pos, content);
        if (',' == charAt)
        {
            stack.push(new VariableNode(SeparatorKind.COMMA));
            pos++;
        } else
        {
            pos = parserChain.parseNext(content, pos, stack);
        }
        return pos;
    }

}
