/*
 * Receives a trigger name and its handler list for a view host.
 */
package zensalio.event;

import java.util.List;

import zensalio.layout2.ViewHost;

public interface ActionListener {
    void onAction(ViewHost host, String on, List handlers);
}
