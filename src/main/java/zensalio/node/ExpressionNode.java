/*
 * Contract for all parse-tree nodes: evaluation against an argument map, a token type and a
 * printable form.
 */
package zensalio.node;

import java.util.Map;

import zensalio.parser.token.TokenType;

/**
 * 解析过程中生成的最小表达式单元节点
 * 所有的解析单元节点都需要实现此端口，包括变量节点，符号节点 等
 */
public interface ExpressionNode {
    Object evaluate(Map args);
    TokenType getType();
    String toExpressionString();
}
