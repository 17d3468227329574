/*
 * Decides which feed row counts as exposed and keeps the show and hide callbacks in step with that
 * choice. pickExposedPosition walks the LinearLayoutManager's visible positions and keeps each
 * FeedAdapter.Exposable whose view is at least threshold percent on screen. It then takes either
 * the first such row or the one whose centre lies nearest a line at screen height / 2.3. The
 * winner stays in exposedView between calls, so a change of winner hides the old row before
 * showing the new one, and releaseIfHidden uses the same field to hide a row that has scrolled
 * out.
 */
package zensalio.feed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import zensalio.util2.DisplayUtils;

public class ExposureTracker {

    /**
     * A 300px row needs 180px on screen to reach 60.
     */
    private int threshold = 60;
    public static int MODE_FIRST_VISIBLE = 0;
    public static int MODE_MOST_VISIBLE = 1;

    private int mode = MODE_MOST_VISIBLE;

    private FeedAdapter.Exposable exposedView;

    // 到屏幕高度 1/2.3 处的垂直距离
    private int getCenterDistance(View view) {
        // Example: a 2300px screen puts the line at 1000; a view at y 800 with height 300 has its
        // centre at 950 and a distance of 50.
        int v = (int) (DisplayUtils.getScreenHeight(view.getContext()) / 2.3);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int centerY = location[1] + view.getHeight() / 2;
        return Math.abs(centerY - v);
    }

    /**
     * Returns -1 when nothing is visible or the height is zero, which fails any non-negative
     * threshold. Example: 150 of 200px gives 75.
     */
    private int getVisiblePercent(View view) {
        Rect visibleRect = new Rect();
        boolean visible = view.getLocalVisibleRect(visibleRect);
        if (!visible || view.getMeasuredHeight() <= 0) return -1;

        int visibleHeight = visibleRect.height();
        return visibleHeight * 100 / view.getMeasuredHeight();
    }

    private boolean isExposed(View view, int expose) {
        Rect visibleRect = new Rect();
        boolean visible = view.getLocalVisibleRect(visibleRect);
        return visible && view.getVisibility() == View.VISIBLE && getVisiblePercent(view) >= expose;
    }


    public int pickExposedPosition(RecyclerView recycler) {
        LinearLayoutManager layoutManager = null;
        if (recycler.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        }
        if (layoutManager == null) return -1;

        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        Map<Integer, FeedAdapter.Exposable> candidates = new LinkedHashMap<>();

        for (int i = start; i <= end; i++) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder instanceof FeedAdapter.Exposable) {
                FeedAdapter.Exposable v = (FeedAdapter.Exposable) holder;
                View viewToCheck = v.getExposureView();
                if (viewToCheck != null && isExposed(viewToCheck, threshold)) {
                    if (mode == MODE_FIRST_VISIBLE) {
                        v.show();
                        exposedView = v;
                        return i;
                    }
                    candidates.put(i, v);
                }
            }
        }

        int bestIndex = -1;
        int ns = Integer.MAX_VALUE;

        // The LinkedHashMap keeps ascending position order, and only a strictly smaller distance
        // replaces the best, so on a tie the lower position wins.
        for (Map.Entry<Integer, FeedAdapter.Exposable> e : candidates.entrySet()) {
            int n = getCenterDistance(e.getValue().getExposureView());
            if (n < ns) {
                ns = n;
                bestIndex = e.getKey();
            }
        }

        // If nothing qualified, bestIndex stays -1 and get(-1) is null, so the previous row is
        // hidden and exposedView is cleared.
        if (exposedView != candidates.get(bestIndex)) {
            if (exposedView != null) {
                exposedView.hide();
            }
            exposedView = candidates.get(bestIndex);
        }

        // show() runs on every call that finds a winner, even when the winner is the same row as
        // last time.
        if (exposedView != null) {
            exposedView.show();
            return bestIndex;
        }

        return -1;
    }

    public void releaseIfHidden() {
        if (exposedView != null) {
            View viewToCheck = exposedView.getExposureView();
            // exposedView stays set, so the next pickExposedPosition still compares against this
            // row.
            if (viewToCheck != null && !isExposed(viewToCheck, threshold)) {
                exposedView.hide();
            }
        }
    }

}
