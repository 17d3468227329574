/*
 * Receives each selected page as an item index and a raw pager position, with first and last
 * flags.
 */
package zensalio.banner;

public interface PageChangeListener {
    void onPageChanged(boolean loop, int realPosition, int position, boolean isFirst, boolean isLast);
}
