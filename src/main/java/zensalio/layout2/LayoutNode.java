/*
 * Empty abstract base type with no members.
 */
package zensalio.layout2;

public abstract class LayoutNode {
}
