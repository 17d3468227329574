/*
 * An abstract carousel that hosts a pager and a dot indicator, with subclasses supplying each
 * page's view through getPageView. Items go into a shared list, and the first call to setItem,
 * initPager or startPager creates the LoopAdapter and registers this view as the pager's page
 * listener. The adapter wraps each page view in a container built by createPageContainer. In loop
 * mode the adapter reports Integer.MAX_VALUE pages, and PositionUtils folds raw positions back
 * onto item indices, with the pager starting near the middle of that range. Auto play and the
 * one-shot advance are Runnables posted on this view, and touches pause auto play.
 */
package zensalio.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import zensalio.indicator.DotIndicator;
import zensalio.transformer.LinearTransformer;
import zensalio.pager.PagerAdapter;
import zensalio.pager.PagerView;

public abstract class BannerView extends FrameLayout implements PagerView.OnPageChangeCallback {
    /**
     * Backing list shared with the adapter and subclasses, where every write copies the array. Its
     * size is the page count when loop is off and the modulus for folding positions when loop is
     * on.
     */
    protected List<Object> items = new CopyOnWriteArrayList<>();
    private PageChangeListener pageChangeListener;
    private LoopAdapter loopAdapter;
    protected PagerView pager;
    private DotIndicator indicator;
    /**
     * Delay in milliseconds between auto-play steps, and also before the first step after
     * startAutoPlay.
     */
    private int autoPlayInterval = 2000;
    private int scrollDuration = 500;
    private int pageMargin = 10;
    /**
     * Added to pageMargin in applyLayout, so with the defaults the pager's left margin is -1 + 10
     * = 9.
     */
    private int leftPadding = -1;
    private int rightPadding = -1;
    private String pageStyle = "normal";
    /**
     * Sets how many pages fit across the pager: getPageWidth returns its reciprocal, so 2.0 makes
     * each page half as wide, and applyLayout truncates it to an offscreen page limit.
     */
    private float pageScale = 1.0f;
    private boolean indicatorVisible = true;
    private boolean autoPlay = true;
    private boolean loop = true;
    private boolean touchEnabled = true;
    /**
     * Item index that initPager and startPager scroll to, reset to 0 when it falls outside the
     * item list.
     */
    private int currentPosition = 0;
    private int lastPosition = 0;
    private int pendingState = 0;

    /**
     * While touchEnabled is false this pager neither intercepts nor consumes touches. An
     * IllegalArgumentException from the base touch handling is printed and reported as an
     * unhandled event.
     */
    class SafePager extends PagerView {
        public SafePager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (touchEnabled) {
                try {
                    return super.onInterceptTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (touchEnabled) {
                try {
                    return super.onTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }
    }

    class LoopAdapter extends PagerAdapter {

        @Override
        public float getPageWidth(int position) {
            // Non-positive scales fall back to full-width pages rather than an infinite or
            // negative width.
            if (pageScale <= 0) return 1;
            return 1.0f / pageScale;
        }

        // In loop mode the pager is given a practically endless range of positions.
        @Override
        public int getCount() {
            if (loop) return Integer.MAX_VALUE;
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // position is the raw pager position. With 3 items and loop on, 1073741824 gives delta
            // 1 and index 1, while 1073741822 gives delta -1, offset 1 and index 3 - 1 = 2.
            int derived = PositionUtils.toRealPosition(loop, position, items.size());
            View view = createPageContainer(position, derived);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the container returned by instantiateItem, and isViewFromObject
            // matches by identity, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public BannerView setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
        return this;
    }

    public BannerView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        startAutoPlay();
        return this;
    }

    public BannerView setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        applyLayout(pageStyle, pageMargin, leftPadding, rightPadding, true);
        return this;
    }

    public BannerView setIndicatorVisible(boolean indicatorVisible) {
        this.indicatorVisible = indicatorVisible;
        return this;
    }

    public BannerView setLoop(boolean loop) {
        indicator.setLoop(loop);
        // The indicator is told the mode even when it does not change; the rest runs only on a
        // real switch.
        if (this.loop == loop) return this;
        // The item index is read under the old mode before the flag flips, so the same item stays
        // shown. For example, non-loop index 2 becomes pager position 1073741825, and the reverse
        // switch folds it back to 2.
        int realPosition = PositionUtils.toRealPosition(this.loop, pager.getCurrentItem(), items.size());
        this.loop = loop;
        if (loopAdapter != null) {
            // The page count switches between Integer.MAX_VALUE and the item count, so the adapter
            // is refreshed before the new position is set.
            loopAdapter.notifyDataSetChanged();
            pager.setCurrentItem(loop ? realPosition + 1073741823 : realPosition);
        }
        return this;
    }

    // Advances one page and reschedules itself while auto play is on.
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Only this runnable reposts itself. Once autoPlay is false, the next pending run does
            // nothing and the chain ends.
            if (autoPlay) {
                // The current item is below the loop count of Integer.MAX_VALUE, so the + 1 cannot
                // overflow. Reaching the count means the pager sits on the last position and jumps
                // back to the middle without animation.
                int nextPosition = pager.getCurrentItem() + 1;
                if (loop) {
                    if (nextPosition >= Integer.MAX_VALUE) {
                        pager.scrollToItem(1073741823, false);
                    } else {
                        pager.scrollToItem(nextPosition, true);
                    }
                    postDelayed(autoPlayRunnable, autoPlayInterval);
                } else {
                    // Past the last page, the pager wraps to the first page without animation.
                    if (nextPosition >= pager.getAdapter().getCount()) {
                        pager.scrollToItem(0, false);
                        postDelayed(autoPlayRunnable, autoPlayInterval);
                    } else {
                        pager.scrollToItem(nextPosition, true);
                        postDelayed(autoPlayRunnable, autoPlayInterval);
                    }
                }
            }
        }
    };

    // Advances exactly one page.
    private final Runnable advanceRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses the same stepping rules as autoPlayRunnable, but runs once per postAdvance and
            // ignores the autoPlay flag.
            int nextPosition = pager.getCurrentItem() + 1;
            if (loop) {
                if (nextPosition >= Integer.MAX_VALUE) {
                    pager.scrollToItem(1073741823, false);
                } else {
                    pager.scrollToItem(nextPosition, true);
                }
            } else {
                if (nextPosition >= pager.getAdapter().getCount()) {
                    pager.scrollToItem(0, false);
                } else {
                    pager.scrollToItem(nextPosition, true);
                }
            }
        }
    };

    public BannerView setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        applyLayout(pageStyle, pageMargin, leftPadding, rightPadding, true);
        return this;
    }

    public BannerView setSelectedColor(int selectedColor) {
        indicator.setSelectedColor(selectedColor);
        return this;
    }

    public BannerView setUnselectedColor(int unselectedColor) {
        indicator.setUnSelectedColor(unselectedColor);
        return this;
    }

    public void startAutoPlay() {
        // Removing first keeps at most one auto-play step pending. Repeated calls would otherwise
        // start parallel chains that advance several pages per interval.
        removeCallbacks(autoPlayRunnable);
        postDelayed(autoPlayRunnable, autoPlayInterval);
    }

    public BannerView setAutoPlayInterval(int autoPlayInterval) {
        this.autoPlayInterval = autoPlayInterval;
        startAutoPlay();
        return this;
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayRunnable);
    }

    public void cancelAdvance() {
        removeCallbacks(advanceRunnable);
    }

    public BannerView setPageScale(float pageScale) {
        this.pageScale = pageScale;
        return this;
    }

    public BannerView setPageStyle(String pageStyle) {
        this.pageStyle = pageStyle;
        applyLayout(pageStyle, pageMargin, leftPadding, rightPadding, true);
        return this;
    }

    public BannerView(Context context) {
        super(context);
        // The pager fills the banner and is added first, so the indicator, added after it with
        // default parameters, draws on top.
        pager = new SafePager(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        addView(pager, lp);
        indicator = new DotIndicator(context);
        addView(indicator);
    }

    /**
     * Refreshes the pages, then applies the margin, side margins, transformer and offscreen limit.
     * It takes its values as arguments, so every caller passes the current fields.
     */
    public void applyLayout(String pageStyle, int pageMargin, int leftPadding, int rightPadding, boolean re) {
        if (loopAdapter != null) loopAdapter.notifyDataSetChanged();
        // With clipping off in both views, pages can draw outside the pager's bounds into its side
        // margins.
        setClipChildren(false);
        pager.setClipChildren(false);
        pager.setPageMargin(pageMargin);
        ViewGroup.LayoutParams lp = pager.getLayoutParams();
        // The pager was added with FrameLayout.LayoutParams, which extend MarginLayoutParams, so
        // this branch applies to the constructor's layout.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = leftPadding + pageMargin;
            mlp.rightMargin = rightPadding + pageMargin;
            pager.setLayoutParams(lp);
        }
        // Only the exact style "linear" installs a transformer; any other value, including null,
        // clears it.
        if (TextUtils.equals(pageStyle, "linear")) {
            pager.setPageTransformer(false, new LinearTransformer());
        } else {
            pager.setPageTransformer(false, null);
        }
        // The scale is truncated, so 1.0 gives a limit of 1 and 2.5 gives 2.
        pager.setOffscreenPageLimit((int) pageScale);
    }

    public BannerView setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        applyLayout(pageStyle, pageMargin, leftPadding, rightPadding, true);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int ac = ev.getAction();
            // Codes 0, 1, 3 and 4 are MotionEvent's ACTION_DOWN, ACTION_UP, ACTION_CANCEL and
            // ACTION_OUTSIDE. A press pauses auto play and its end restarts the full interval,
            // while the event is always passed on.
            if (ac == 1 || ac == 3 || ac == 4) {
                startAutoPlay();
            } else if (ac == 0) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            int derived = PositionUtils.toRealPosition(loop, position, items.size());
        }
    }

    public abstract android.view.View getPageView(int position);

    /**
     * pos is the raw pager position and position is the item index passed to getPageView. With no
     * items, a blank View is returned so the adapter still has something to add.
     */
    public View createPageContainer(int pos, int position) {
        if (items.size() == 0) return new View(getContext());
        android.view.View view = getPageView(position);
        ViewGroup container = new android.widget.FrameLayout(getContext());
        if (view instanceof ViewGroup) {
            container.setClipChildren(true);
        }
        // A view can have only one parent, and in loop mode the same item appears at many pager
        // positions. It is therefore detached from its previous container before being added here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        container.addView(view, lp);
        // The empty view is added last, so it lies over the page view across the whole container.
        View dummy = new View(getContext());
        container.addView(dummy, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return container;
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public PagerAdapter getAdapter() {
        return pager.getAdapter();
    }

    public PagerView getViewPager() {
        return pager;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public BannerView addItem(Object pageView) {
        // Null items are skipped, but the adapter is still refreshed below. Dots are added only
        // while indicatorVisible is true.
        if (pageView != null) {
            items.add(pageView);
            if (indicatorVisible) {
                indicator.addDot();
            }
        }
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
            indicator.updateSelection(currentPosition, pager.getCurrentItem());
        }
        return this;
    }

    /** Drops every page and its dot, so that the next addItem calls build the banner anew. */
    public BannerView removeItems() {
        items.clear();
        indicator.removeDots();
        return this;
    }

    /**
     * dp is the delay in milliseconds, and a new call replaces any advance still pending.
     */
    public void postAdvance(int dp) {
        removeCallbacks(advanceRunnable);
        postDelayed(advanceRunnable, dp);
    }

    public void setItem(int position) {
        applyLayout(pageStyle, pageMargin, leftPadding, rightPadding, true);
        // The adapter and page listener are created once, by whichever of setItem, initPager or
        // startPager runs first.
        if (loopAdapter == null) {
            loopAdapter = new LoopAdapter();
            pager.addOnPageChangeListener(this);
            pager.setAdapter(loopAdapter);
        }
        // In loop mode position is a raw pager position, and positions from Integer.MAX_VALUE up
        // jump to the middle without animation. In non-loop mode an out-of-range index is ignored,
        // but only after the adapter is set up.
        if (loop) {
            if (position >= Integer.MAX_VALUE) {
                pager.scrollToItem(1073741823, false);
            } else {
                pager.scrollToItem(position, true);
            }
        } else {
            if (position < 0 || position >= items.size()) return;
            pager.scrollToItem(position, true);
        }
    }

    public void initPager() {
        applyLayout(pageStyle, pageMargin, leftPadding, rightPadding, true);
        if (loopAdapter == null) {
            loopAdapter = new LoopAdapter();
            pager.addOnPageChangeListener(this);
            pager.setAdapter(loopAdapter);
        }
        if (currentPosition < 0 || currentPosition >= items.size()) {
            currentPosition = 0;
        }
        // Looping pagers start in the middle of the position range.
        int index;
        if (loop) {
            // With currentPosition 1 the pager goes to 1073741824, which PositionUtils folds back
            // to item 1.
            index = currentPosition + 1073741823;
        } else {
            index = currentPosition;
        }
        pager.scrollToItem(index, true);
    }

    /**
     * Performs the same setup as initPager, then also reports the first selection in non-loop mode
     * and starts auto play.
     */
    public void startPager() {
        applyLayout(pageStyle, pageMargin, leftPadding, rightPadding, true);
        if (loopAdapter == null) {
            loopAdapter = new LoopAdapter();
            pager.addOnPageChangeListener(this);
            pager.setAdapter(loopAdapter);
        }
        if (currentPosition < 0 || currentPosition >= items.size()) {
            currentPosition = 0;
        }
        int index;
        if (loop) {
            index = currentPosition + 1073741823;
        } else {
            index = currentPosition;
        }
        pager.scrollToItem(index, true);
        if (!loop) {
            // In non-loop mode the listener and indicator receive the first selection here
            // directly.
            onPageSelected(index);
        }
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            // With 4 items and loop on, position 1073741826 gives delta 3 and index 3, so isLast
            // is true. With no items, derived is the raw position.
            int derived = PositionUtils.toRealPosition(loop, position, items.size());
            pageChangeListener.onPageChanged(
                    loop,
                    derived,
                    position,
                    derived == 0,
                    derived == items.size() - 1
            );
        }
        if (indicatorVisible) {
            // The indicator receives the raw pager position, not the item index.
            indicator.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
