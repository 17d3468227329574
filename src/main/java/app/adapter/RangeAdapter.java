/*
 * Presents the inclusive integer range from start to end as items, with position 0 mapping to
 * start.
 */
package app.adapter;

import zensalio.wheel.ItemProvider;

public class RangeAdapter implements ItemProvider {

    private int start;
    private int end;

    public RangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }


    @Override
    public int getCount() {
        // Both ends are counted, so start 1 and end 12 give 12 items.
        return end - start + 1;
    }

    @Override
    public Object getItem(int position) {
        // With start 1, position 3 returns 4; any position outside the range returns 0.
        return position >= 0 && position < getCount() ? start + position : 0;
    }
}
