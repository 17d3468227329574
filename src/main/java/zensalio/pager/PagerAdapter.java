/*
 * Abstract base for a pager's adapter. Subclasses supply the page count, widths, positions and
 * page objects. notifyDataSetChanged tells the single directly registered observer first, then any
 * observers in the DataSetObservable.
 */
package zensalio.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    private final DataSetObservable dataSetObservable;
    private DataSetObserver observer;

    public PagerAdapter() {
        this.dataSetObservable = new DataSetObservable();
    }


    public void notifyDataSetChanged() {
        // The single observer is read and called under the same lock that registerObserver uses.
        // The observable is notified outside that lock.
        synchronized (this) {
            if (this.observer != null) {
                this.observer.onChanged();
            }
        }
        this.dataSetObservable.notifyChanged();
    }

    public Parcelable saveState() {
        return null;
    }

    public abstract float getPageWidth(int i);

    public abstract int getCount();

    public abstract int getItemPosition(Object obj);

    public abstract Object instantiateItem(ViewGroup viewGroup, int i);

    public abstract void destroyItem(ViewGroup viewGroup, int i, Object obj);

    public abstract boolean isViewFromObject(View view, Object obj);

    /**
     * This is package-private and keeps only one observer, so a new registration replaces the
     * previous one.
     */
    void registerObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }
}
