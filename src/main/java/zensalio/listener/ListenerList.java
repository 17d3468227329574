/*
 * ListenerGroup backed by a CopyOnWriteArrayList; dispatch calls handle on each listener in
 * insertion order, duplicates included.
 */
package zensalio.listener;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听器集合实现
 * <p>
 * 封装列表并提供分发能力
 */
public class ListenerList implements ListenerGroup {


    private List listeners;

    public ListenerList() {
        listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void add(StringListener listener) {
        listeners.add(listener);
    }

    @Override
    public void dispatch(String input) {
        if (listeners.isEmpty()) return;
        // The iterator walks a snapshot, so listeners added during dispatch receive only later
        // messages.
        Iterator<StringListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().handle(input);
        }
    }
}
