/*
 * A template container that shows its items as a RecyclerView feed. Each added child is a row
 * template: its payload is stored under the child node's hashCode, and that map becomes the
 * adapter's templates, so a FeedItem's type picks a template by that hash. refresh must run before
 * appendItems, updateItem or setBindListener, because it creates the adapter they use. A scroll
 * listener, added once, forwards scroll, end-of-list and row-visibility events to the
 * FeedListener, and ExposureTracker chooses the exposed row.
 */
package zensalio.feed;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import zensalio.layout2.ContainerLayout;
import zensalio.layout2.ViewHost;
import zensalio.util2.DisplayUtils;

public class FeedContainer extends ContainerLayout {

    private FeedListener listener;
    private FeedAdapter adapter;
    private FeedAdapter.BindListener bindListener;
    private boolean decorated;
    private List items;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Template payloads keyed by the child node's hashCode; a later child with an equal hash
     * replaces the earlier one.
     */
    private Map payloads = new HashMap();

    public FeedContainer(Context context) {
        super(context);
    }

    public interface FeedListener {
        void onScrollEnd();

        void onScrolled(int dx, int dy);

        void onItemVisible(int position, View itemView, FeedItem item);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    @Override
    public void bindData(JSONObject data) {
        super.bindData(data);
    }

    @Override
    public View createView() {
        return new RecyclerView(context);
    }
    
    private ItemCallback itemCallback;

    public void setItemCallback(ItemCallback callback) {
        this.itemCallback = callback;
    }

    @Override
    public LayoutParams createLayoutParams() {
        return null;
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);

        switch (key) {
            case "layoutType":
                // TextUtils.equals treats null as different from "grid", so a null value also gets
                // a LinearLayoutManager; for "grid" the field keeps its previous value.
                if (!TextUtils.equals("grid", value)){
                    layoutManager = new LinearLayoutManager(context);
                }
                break;
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
    }

    @Override
    public void addChild(ViewHost child) {
        // Null children are skipped, and a payload is stored only when the child has a node.
        if (child == null) return;
        children.add(child);
        if (child.getNode() != null){
            payloads.put(child.getNode().hashCode(), child.getPayload());
        }
    }

    @Override
    public void addChild(ViewHost child, ViewGroup.LayoutParams lp) {
        // lp is not used here.
        children.add(child);
        payloads.put(child.getNode().hashCode(), child.getPayload());
    }

    public void appendItems(List list) {

        // Does nothing until refresh has created an adapter, or when the list is null or empty.
        // The container's items and the adapter's list receive the same elements, so onItemVisible
        // indexes line up with adapter positions.
        if (adapter != null && list != null && !list.isEmpty()) {
            if (items == null) {
                items = new ArrayList();
            }
            // size is where the new rows start. Example: 10 existing plus 5 new passes 10 and 5
            // to the adapter.
            int size = items.size();
            items.addAll(list);
            adapter.appendItems(list);
            adapter.notifyItemRangeInserted(size, list.size());
        }
    }

    public void updateItem(int position, Object payload) {
        if (adapter != null) {
            // The payload becomes the key before the notify, so the partial bind matches it and
            // calls the BindListener; a null payload makes RecyclerView do a full rebind instead.
            adapter.setPayloadKey(payload);
            adapter.notifyItemChanged(position, payload);
        }
    }

    public void setItems(List items) {
        // Replaces the list without notifying; the new list reaches the adapter on the next
        // refresh.
        this.items = items;
    }

    public void setListener(FeedListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the current adapter directly, so refresh must have run; the field carries the listener
     * to the adapters that later refreshes build.
     */
    public void setBindListener(FeedAdapter.BindListener listener) {
        this.bindListener = listener;
        adapter.setBindListener(listener);
    }


    @Override
    public void refresh() {
        super.refresh();
        // Every refresh builds a new adapter from the current items and templates. The decoration
        // and scroll listener are added to the RecyclerView only once.
        adapter = new FeedAdapter(context);
        adapter.setEventHandler(widgetCallback);
        adapter.setActionHandler(eventListener);
        adapter.setRenderListener(touchListener);
        adapter.setItemCallback(itemCallback);
        adapter.setAdapterListener(null);
        adapter.setTemplates(payloads);
        if (bindListener != null) {
            adapter.setBindListener(bindListener);
        }

        adapter.appendItems(items);
        ((RecyclerView) rootView).setLayoutManager(layoutManager);
        ((RecyclerView) rootView).setAdapter(adapter);

        if (decorated) return;
        decorated = true;
        // 为每个 item 设置间距
        ((RecyclerView) rootView).addItemDecoration(new SpacingDecoration((int) DisplayUtils.dpToPx(context,10.0f)));
        ((RecyclerView) rootView).addOnScrollListener(new ScrollExposureListener(new ExposureTracker()) {
            // These callbacks read listener and items when they fire, so a later setListener or
            // setItems takes effect without adding another listener.
            @Override
            public void onStateChanged(RecyclerView recyclerView, int newState) {
                if (listener != null) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrollEnd() {
                if (listener != null) {
                    listener.onScrollEnd();
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
                if (listener != null) {
                    listener.onScrolled(dx, dy);
                }
            }

            @Override
            public void onItemVisible(int index, View view) {
                // The index is checked against the container's list, so positions outside it are
                // dropped instead of reported.
                if (listener != null && index >= 0 && items != null && index < items.size()) {
                    FeedItem item = (FeedItem) items.get(index);
                    listener.onItemVisible(index, view, item);
                }
            }
        });
    }

    /**
     * Row 0 also gets top spacing, so each gap between neighbouring rows is a single spacing.
     * Example: 10dp gives 10dp above the first row and 10dp below every row.
     */
    private static class SpacingDecoration extends RecyclerView.ItemDecoration implements FeedAdapter.Exposable {
        private int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            // 第一项顶部也加间距
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public View getExposureView() {
            return null;
        }

        @Override
        public void show() {

        }

        @Override
        public void hide() {

        }
    }
}
