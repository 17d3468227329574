/*
 * Recognises the start of a function call: a run of letters and digits followed directly by '('
 * becomes a FunctionCall on the stack, and the '(' is consumed.
 */
package zensalio.parser.rules;

import java.util.Deque;

import zensalio.parser.chain.ParseChain;
import app.expression.CharUtils;
import zensalio.node.impl.FunctionCall;

public class MethodNameParser extends AbstractParser
{
    @Override
    public int parse(String content, int pos, Deque stack, ParseChain parserChain)
    {
        int startPos = pos;
        do
        {
            char chr = peekChar(pos, content);
            if (CharUtils.isLetter(chr) || CharUtils.isDigit(chr))
                pos++;
            else
            if (chr == '(')
            {
                // A '(' right at pos gives an empty name, so this rule's place relative to
                // OpenParenParser decides how a bare parenthesis is read.
                String methodName = content.substring(startPos, pos);
                stack.push(new FunctionCall(methodName));
                pos++;
                break;
            } else
            {
                // Not a call, so the chain resumes at startPos and the scanned characters are left
                // for another rule.
                pos = parserChain.parseNext(content, startPos, stack);
                break;
            }
        } while (true);
        return pos;
    }
}
