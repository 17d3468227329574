/*
 * Turns RecyclerView scroll events into row-visibility and end-of-list reports, which subclasses
 * receive through four abstract methods. When scrolling stops, it reports rows from where the last
 * report ended up to the last row at least half on screen. It then lets ExposureTracker pick the
 * exposed row and fires onScrollEnd at the end of the list after a downward scroll. Each scroll
 * step records the direction and asks the tracker to hide a row that has left the screen. The
 * layout manager is cast to LinearLayoutManager throughout.
 */
package zensalio.feed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollExposureListener extends RecyclerView.OnScrollListener {

    private boolean userScrolling = false;
    /**
     * Start row for the next stop's report: the last row reported at the previous stop, or the
     * first visible row after a dy of 0.
     */
    private int firstVisible;
    private ExposureTracker tracker;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 滚动停止
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int last = layoutManager.findLastVisibleItemPosition();
            // Example: the previous stop ended at 7, rows 5 to 12 are now visible and 12 is 40%
            // shown, so last becomes 11 and rows 7 to 11 are reported. After scrolling back above
            // 7, the report starts at the first visible row.
            int lastV = last < firstVisible ? Math.max(0, layoutManager.findFirstVisibleItemPosition()) : firstVisible;
            View lastView = layoutManager.findViewByPosition(last);
            if (!isVisibleEnough(lastView, 50)) {
                last = last - 1;
            }
            // end is never below 0 or below the first reported row.
            int end = Math.max(0, Math.max(last, lastV));

            for (int i = lastV; i <= end; i++) {
                onItemVisible(i, layoutManager.findViewByPosition(i));
            }
            firstVisible = Math.max(0, last);
            int count = layoutManager.getItemCount();

            tracker.pickExposedPosition(recyclerView);
            // userScrolling reflects only the latest scroll step, so reaching the last row while
            // moving up doesn't count; a list with a single item always counts.
            if ((last == count - 1 && userScrolling) || count == 1) {
                onScrollEnd();
            }
        }
        onStateChanged(recyclerView, state);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // RecyclerView also reports a dy of 0 after a layout pass, so the rows on screen are
        // reported without any scroll.
        if (dy == 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            firstVisible = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            View lastView = layoutManager.findViewByPosition(last);
            if (!isVisibleEnough(lastView, 50)) {
                last = last - 1;
            }
            last = Math.max(0, last);
            last = Math.max(last, firstVisible);

            for (int i = firstVisible; i <= last; i++) {
                onItemVisible(i, layoutManager.findViewByPosition(i));
            }
        }

        userScrolling = dy > 0;
        tracker.releaseIfHidden();
        onScrolled(dx, dy);
    }

    public ScrollExposureListener(ExposureTracker exposureTracker) {
        this.tracker = exposureTracker;
    }

    private int getVisiblePercent(View view) {
        Rect visibleRect = new Rect();
        boolean visible = view.getLocalVisibleRect(visibleRect);
        if (!visible || view.getMeasuredHeight() <= 0) return -1;

        int visibleHeight = visibleRect.height();
        return visibleHeight * 100 / view.getMeasuredHeight();
    }

    /**
     * A null view from findViewByPosition counts as not visible, which drops that row from the end
     * of the report.
     */
    private boolean isVisibleEnough(View view, int expose) {
        if (view == null) return false;
        Rect visibleRect = new Rect();
        boolean visible = view.getLocalVisibleRect(visibleRect);
        return visible && view.getVisibility() == View.VISIBLE && getVisiblePercent(view) >= expose;
    }

    public abstract void onStateChanged(RecyclerView view, int state);

    public abstract void onScrollEnd();

    public abstract void onScrolled(int dx, int dy);

    public abstract void onItemVisible(int index, View view);
}
