/*
 * Supplies a raw, untyped List through its single getter.
 */
package zensalio.template;

import java.util.List;

public interface ListProvider {

    public List getList();
}
