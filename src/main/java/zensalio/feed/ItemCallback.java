/*
 * Receives a row's root ViewHost when it becomes exposed or stops being exposed.
 */
package zensalio.feed;

import zensalio.layout2.ViewHost;

public interface ItemCallback {
    void onItemShow(ViewHost viewHost);

    void onItemHide(ViewHost viewHost);
}
