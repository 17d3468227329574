package app.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Base class for Load More item providers.
 * Defines methods for creating and binding load more views.
 */
public abstract class ItemProvider {

    /**
     * Receives the current status so the bound view can show the matching state.
     */
    public abstract void bind(BaseViewHolder holder, int position, LoadMoreStatus status);

    /**
     * Builds the load-more view inside the given parent.
     */
    public abstract View createView(ViewGroup parent);
}
