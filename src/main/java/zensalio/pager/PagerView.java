/*
 * Hosts an androidx ViewPager that fills this FrameLayout and exposes a small set of its calls. A
 * zensalio PagerAdapter is not handed to the ViewPager directly: setAdapter wraps it in Bridge,
 * which forwards every adapter call, and registers an observer so the zensalio adapter's change
 * notices reach the ViewPager. The nested interfaces extend ViewPager's listener and transformer
 * types, so callers' objects pass straight through.
 */
package zensalio.pager;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the banner: it holds androidx's ViewPager, showing the pages of a zensalio
 * PagerAdapter.
 */
public class PagerView extends FrameLayout {

    private final ViewPager pager;
    /**
     * The unwrapped adapter last given to setAdapter, which getAdapter returns; the ViewPager
     * itself holds the Bridge.
     */
    private PagerAdapter adapter;

    public PagerView(Context context) {
        super(context);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnPageChangeCallback extends ViewPager.OnPageChangeListener {
    }

    public interface PageTransformer extends ViewPager.PageTransformer {
    }

    /**
     * The adapter must not be null, since registerObserver is called on it. Each call makes a new
     * Bridge and registers a new observer.
     */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        final Bridge bridge = new Bridge(adapter);
        // Without this observer, changes reported on the zensalio adapter would never reach the
        // Bridge's notifyDataSetChanged, and the ViewPager would keep showing stale pages.
        adapter.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                bridge.notifyDataSetChanged();
            }
        });
        pager.setAdapter(bridge);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    /**
     * Unlike setCurrentItem, this lets the caller choose whether the move animates.
     */
    public void scrollToItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public void addOnPageChangeListener(OnPageChangeCallback callback) {
        pager.addOnPageChangeListener(callback);
    }

    public void setPageMargin(int margin) {
        pager.setPageMargin(margin);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        pager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    /**
     * Hands each call of the ViewPager on to the zensalio adapter.
     */
    private static class Bridge extends androidx.viewpager.widget.PagerAdapter {
        private final PagerAdapter adapter;

        Bridge(PagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public float getPageWidth(int position) {
            return adapter.getPageWidth(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return adapter.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }
    }
}
