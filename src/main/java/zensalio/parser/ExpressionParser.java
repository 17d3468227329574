/*
 * Turns an expression string into an evaluable node tree, and the constructor does all the
 * parsing. A static chain of token parsers scans the text into a token deque, and the tokens are
 * reversed into a list for the tree builder. The resulting root is evaluated against a map or a
 * JSON object, and any parse failure surfaces from parse as ExpressionException.
 */
package zensalio.parser;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import zensalio.node.ExpressionNode;
import zensalio.exception.ExpressionException;
import zensalio.parser.chain.ParseChain;
import zensalio.parser.rules.ClosingParenParser;
import zensalio.parser.rules.CommaParser;
import zensalio.parser.rules.MethodNameParser;
import zensalio.parser.rules.NameParser;
import zensalio.parser.rules.NumberParser;
import zensalio.parser.rules.OpenParenParser;
import zensalio.parser.rules.OperatorParser;
import zensalio.parser.rules.QuotedStringParser;
import zensalio.parser.rules.WhitespaceParser;
import zensalio.parser.rules.AbstractParser;

public class ExpressionParser {
    /**
     * Shared by every instance; the chain links built below keep no per-parse state, because
     * tokens are passed in through the deque argument.
     */
    private static final ParseChain ROOT_RULE;

    private final ParseChain rule;
    /**
     * Filled during scanning and set to null once the tree is built.
     */
    private Deque tokens = new LinkedList();
    private ExpressionNode root;
    private String expression;

    static {
        AbstractParser[] parsers = new AbstractParser[]{
                new WhitespaceParser(),
                new OpenParenParser(),
                new ClosingParenParser(),
                new QuotedStringParser(),
                new MethodNameParser(),
                new CommaParser(),
                new NumberParser(),
                new NameParser(),
                new OperatorParser()
        };

        // build chain
        ParseChain chain = new ParseChain() {
            // The terminal link returns the offset unchanged, which buildTree treats as an
            // unrecognized character.
            @Override
            public int parseNext(String expression, int offset, Deque tokens) {
                return offset;
            }
        };

        // Wrapping from the last parser backwards makes the whitespace parser the root link, and
        // each parser receives the link for the parser after it as next.
        for (int i = parsers.length - 1; i >= 0; i--) {
            final AbstractParser parser = parsers[i];
            final ParseChain next = chain;

            chain = new ParseChain() {
                @Override
                public int parseNext(String expression, int offset, Deque tokens) {
                    return parser.parse(expression, offset, tokens, next);
                }
            };
        }

        ROOT_RULE = chain;
    }

    /**
     * 解析表达式
     *
     * @param expression 表达式
     * @return 解析表达式后的返回对象
     */
    public static ExpressionParser parse(String expression) {
        return new ExpressionParser(expression, ROOT_RULE);
    }

    /**
     * 解析表达式构造函数
     *
     * @param expression 表达式
     * @param rule       解析的规则
     */
    private ExpressionParser(String expression, ParseChain rule) {
        this.rule = rule;
        this.expression = expression;
        try {
            buildTree();
        } catch (Exception e) {
            throw new ExpressionException(expression, e);
        }
    }

    /**
     * 解析表达式
     */
    private void buildTree() {
        int length = expression.length();
        int offset = 0;
        while (offset < length) {
            int newOffset = rule.parseNext(expression, offset, tokens);

            // No progress means no rule consumed input, and the message shows the text before the
            // stuck offset.
            if (newOffset == offset) {
                throw new IllegalArgumentException("Unrecognized expression, unrecognized characters encountered during parsing:" + expression.substring(0, newOffset));
            }

            offset = newOffset;
        }
        List nodes = new ArrayList();
        ExpressionNode node;
        // Draining from the head and inserting each node at index 0 reverses the deque, so
        // head-first tokens A, B, C become the list C, B, A.
        while ((node = (ExpressionNode) tokens.pollFirst()) != null) {
            nodes.add(0, node);
        }
        // A different ExpressionParser class builds the tree from the token list, the source text
        // and the final offset, which here equals the expression length.
        root = app.expression.ExpressionParser.parse(nodes, expression, offset);
        tokens = null;
    }

    /**
     * 对解析表达式为Map类型进行求值，求值过程是按照顺序进行的，条件计算时，表达式排列前面的变量如果条件满足，
     * 则会短路，不再继续求值
     *
     * @param args 传入的是Map参数
     * @return 解析后对Map类型求值后的返回对象
     */
    public Object evaluate(Map args) {
        return root.evaluate(args);
    }

    /**
     * 对解析表达式为JSON类型进行求值，求值过程是按照顺序进行的，条件计算时，表达式排列前面的变量如果条件满足，
     * 则会短路，不再继续求值
     *
     * @param json 传入的是JSONObject参数
     * @return 解析后对JSON类型求值后的返回对象
     */
    public Object evaluateJson(JSONObject json) {
        Map args = new HashMap();
        // The JSON object goes under default_key, the key that function-call nodes read to pass it
        // on to functions.
        args.put("default_key", json);
        return evaluate(args);
    }
}
