/*
 * Token type whose METHOD value marks pending function-call nodes on the stack.
 */
package zensalio.parser.token;

public enum FunctionKind implements TokenType
{
    METHOD
}
