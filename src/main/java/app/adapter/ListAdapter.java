/*
 * Wraps a caller-supplied list as an ItemProvider and returns an empty string, not an exception,
 * for any position outside the list.
 */
package app.adapter;

import java.util.List;

import zensalio.wheel.ItemProvider;

public class ListAdapter implements ItemProvider {

    private List items;

    public ListAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions such as -1 or items.size() both fall outside the list and yield "".
        return position < 0 || position >= items.size() ? "" : items.get(position);
    }
}
