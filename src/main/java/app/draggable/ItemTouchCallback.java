package app.draggable;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Callback interface for item touch events in draggable lists.
 */
public abstract class ItemTouchCallback {

    /**
     * Called when item is selected from a swipe/drag.
     * @param viewHolder ViewHolder of the selected item
     */
    public abstract void onItemSelected(RecyclerView.ViewHolder viewHolder);

    /**
     * Item drag begins.
     * @param viewHolder ViewHolder of the selected item
     */
    public abstract void onItemDragStart(RecyclerView.ViewHolder viewHolder);

    /**
     * Item drag ends.
     * @param viewHolder ViewHolder of the selected item
     */
    public abstract void onItemDragEnd(RecyclerView.ViewHolder viewHolder);

    /**
     * Item swipe ends.
     * @param viewHolder ViewHolder of the selected item
     */
    public abstract void onItemSwipeEnd(RecyclerView.ViewHolder viewHolder);

    /**
     * @param viewHolder ViewHolder of the selected item
     */
    public abstract void clearView(RecyclerView.ViewHolder viewHolder);

    /**
     * Swipe to perform actions.
     * @param viewHolder ViewHolder of the selected item
     */
    public abstract void onItemSwiped(BaseViewHolder viewHolder);

    /**
     * Called when item is dragged to another location.
     * @param source      ViewHolder of the selected item
     * @param target      ViewHolder of the target position item
     */
    public abstract void onItemMoved(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    /**
     * Draws the item while it is being swiped or dragged. dX and dY give the view's horizontal and
     * vertical offsets, and isCurrentlyActive reports whether the user is still moving it. Unlike
     * onItemSwiped, which takes a BaseViewHolder, this callback receives a plain
     * RecyclerView.ViewHolder.
     */
    public abstract void onChildDraw(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    /**
     * Whether long press starts a drag.
     */
    public abstract boolean isLongPressDragEnabled();

    /**
     * Whether item drag and drop is enabled.
     */
    public abstract boolean isItemViewDragEnabled();

    /**
     * Whether item swipe is enabled.
     */
    public abstract boolean isItemViewSwipeEnabled();

    /**
     * Listen for RecyclerView registration.
     * @param recyclerView RecyclerView
     */
    public abstract void onAttachedToRecyclerView(RecyclerView recyclerView);
}
