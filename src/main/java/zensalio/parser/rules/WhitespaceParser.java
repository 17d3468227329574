/*
 * Skips any whitespace, then always continues down the chain from the new position, pushing
 * nothing itself.
 */
package zensalio.parser.rules;

import java.util.Deque;

import zensalio.parser.chain.ParseChain;

public class WhitespaceParser extends AbstractParser
{
    @Override
    public int parse(String content, int pos, Deque stack, ParseChain parserChain)
    {
        pos = skipWhitespace(pos, content);
        pos = parserChain.parseNext(content, pos, stack);
        return pos;
    }
}
