package app.draggable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.loadmore.ItemProvider;
import app.loadmore.LoadMoreStatus;

/**
 * Provider for draggable items.
 */
public abstract class DraggableProvider {

    /**
     * Check if this provider is enabled.
     */
    public abstract boolean isEnabled();

    /**
     * Return the ItemProvider for this provider.
     */
    public abstract ItemProvider getItemProvider();

    /**
     * Set the swipe flags for this provider.
     */
    public abstract void setSwipeFlags(int swipeFlags);

    /**
     * Get the current load more status.
     */
    public abstract LoadMoreStatus getLoadMoreStatus();

    /**
     * Callback when the provider is bound to a ViewHolder.
     */
    public abstract void onBind(BaseViewHolder holder);
}
