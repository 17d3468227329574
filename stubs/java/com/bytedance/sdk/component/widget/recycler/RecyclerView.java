// Stand-in for the RecyclerView that the Pangle ad SDK embeds (obfuscated names kept), used by zensalio.feed.
// It hands on to androidx RecyclerView: each obfuscated member calls the androidx member that does the work.
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    /** The holder of the item at an adapter position, or null when it is not laid out. */
    public k p(int position) {
        return (k) findViewHolderForAdapterPosition(position);
    }

    /** The adapter position of a child view. */
    public int iw(View child) {
        return getChildAdapterPosition(child);
    }

    public void dq(ia decoration) {
        addItemDecoration(decoration);
    }

    public void dq(q listener) {
        addOnScrollListener(listener);
    }

    public void setLayoutManager(kk layoutManager) {
        super.setLayoutManager((LayoutManager) layoutManager);
    }

    /** A layout manager; s is the linear one. */
    public interface kk {
    }

    /** The view holder. */
    public static class k extends ViewHolder {
        public k(View itemView) {
            super(itemView);
        }
    }

    /** The layout state handed to item decorations. */
    public static class r {
        final State state;

        r(State state) {
            this.state = state;
        }
    }

    /** The adapter: dq(ViewGroup, int) creates a holder, dq(k, int) binds it, dq() counts. */
    public abstract static class dq extends Adapter<k> {
        public abstract k dq(ViewGroup parent, int viewType);

        public int dq(int position) {
            return 0;
        }

        public void dq(k holder, int position, List payloads) {
            dq(holder, position);
        }

        public abstract void dq(k holder, int position);

        public abstract int dq();

        /** itemCount items were added from positionStart on. */
        public void dq(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        public void dq(int position, Object payload) {
            notifyItemChanged(position, payload);
        }

        @Override
        public k onCreateViewHolder(ViewGroup parent, int viewType) {
            return dq(parent, viewType);
        }

        @Override
        public void onBindViewHolder(k holder, int position) {
            dq(holder, position);
        }

        @Override
        public void onBindViewHolder(k holder, int position, List<Object> payloads) {
            dq(holder, position, payloads);
        }

        @Override
        public int getItemViewType(int position) {
            return dq(position);
        }

        @Override
        public int getItemCount() {
            return dq();
        }
    }

    /** An item decoration: dq gives an item's offsets. */
    public abstract static class ia extends ItemDecoration {
        public void dq(Rect outRect, View view, RecyclerView parent, r state) {
            outRect.set(0, 0, 0, 0);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, State state) {
            dq(outRect, view, (RecyclerView) parent, new r(state));
        }
    }

    /** A scroll listener: dq(view, state) on a state change, dq(view, dx, dy) on a scroll. */
    public abstract static class q extends OnScrollListener {
        public void dq(RecyclerView recyclerView, int newState) {
        }

        public void dq(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
            dq((RecyclerView) recyclerView, newState);
        }

        @Override
        public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
            dq((RecyclerView) recyclerView, dx, dy);
        }
    }
}
