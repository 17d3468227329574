/*
 * Empty marker interface implemented by FunctionKind, LiteralKeyword, SeparatorKind and
 * TokenCategory.
 */
package zensalio.parser.token;

public interface TokenType
{

}
