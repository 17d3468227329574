/*
 * Renders FeedItem rows from template trees and reports when rows are exposed. Each item's type is
 * looked up in the templates map, and TemplateEngine builds a ViewHost tree from that node.
 * Binding pushes the row's JSON into every node with bindData, then re-resolves placeholder
 * attributes with bindTemplateFields and wires the shared event handlers. Partial updates that
 * carry the current payload key go to the BindListener instead of a full rebind. ItemViewHolder
 * implements Exposable, so ExposureTracker can route show and hide through ItemCallback.
 */
package zensalio.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import zensalio.expr2.PlaceholderResolver;
import zensalio.layout2.ContainerLayout;
import zensalio.layout2.ViewHost;
import zensalio.template.EventListener;
import zensalio.template.TemplateEngine;
import zensalio.template.TemplateParser;
import zensalio.template.TouchListener;
import zensalio.template.WidgetCallback;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keyed by view type; onCreateViewHolder casts each value to TemplateParser.Node.
     */
    private Map templates;
    /**
     * Holds FeedItem objects and is created by the first appendItems, which must run before the
     * RecyclerView asks for the count.
     */
    private List items;
    private Context context;

    //行是否为第一次绑定了,用来控制曝光回调
    private boolean firstBind = true;

    private WidgetCallback eventHandler;
    private EventListener actionHandler;
    /**
     * Compared by toString with each partial-update payload; only payloads that match reach the
     * BindListener.
     */
    private Object payloadKey;

    private ItemCallback itemCallback;
    private TouchListener renderListener;
    private BindListener bindListener;

    /**
     * Adds to the end without notifying; the caller reports the inserted range.
     */
    public void appendItems(List list) {
        if (items == null) {
            items = new ArrayList();
        }
        items.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The int view type is boxed to an Integer key, which matches the hashCode keys that
        // FeedContainer stores.
        TemplateParser.Node node = (TemplateParser.Node) templates.get(viewType);
        TemplateEngine builder = new TemplateEngine(context);
        ViewHost clickContainer = builder.createRootWidgetNode(node);
        builder.rebindWidget(clickContainer);
        // If the engine returns no root, a blank View still gives the RecyclerView a holder.
        if (clickContainer != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(clickContainer.getWidth(), clickContainer.getHeight());
            clickContainer.setLayoutParams(params);
            View view = clickContainer.getView();
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            itemViewHolder.setComponent(clickContainer);
            itemViewHolder.setBuilder(builder);
            return itemViewHolder;
        } else {
            return new EmptyViewHolder(new View(context));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type is also the templates key, so each FeedItem's type must name a stored template.
        return ((FeedItem) items.get(position)).getType();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        // Without payloads the row gets a full bind. Otherwise each payload equal to payloadKey
        // calls onBind once, so two matching payloads call it twice, and payloads that don't match
        // leave the row untouched.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object obj : payloads) {
                if (obj != null && payloadKey != null && TextUtils.equals(obj.toString(), payloadKey.toString())) {
                    if (bindListener != null) {
                        bindListener.onBind(holder, position);
                    }
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        FeedItem item = (FeedItem) items.get(position);
        if (item == null) {
            return;
        }
        if (holder instanceof ItemViewHolder) {
            JSONObject data = item.getData();
            ((ItemViewHolder) holder).component.setLayoutParams(new ViewGroup.LayoutParams(((ItemViewHolder) holder).component.getWidth(), ((ItemViewHolder) holder).component.getHeight()));
            // bindData runs over the whole tree first; bindTemplateFields then re-resolves
            // attributes and refreshes each node.
            bindData(data, (((ItemViewHolder) holder).getComponent()));
            bindTemplateFields(context, data, (((ItemViewHolder) holder).getComponent()));
            // onItemShow fires for row 0 only on its first bind in this adapter; FeedContainer
            // builds a new adapter on each refresh, which starts this again.
            if (position == 0 && itemCallback != null && firstBind) {
                firstBind = false;
                itemCallback.onItemShow(((ItemViewHolder) holder).component);
            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FeedAdapter(Context context) {
        this.context = context;
    }

    public void setEventHandler(WidgetCallback eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setPayloadKey(Object payloadKey) {
        this.payloadKey = payloadKey;
    }

    public void setTemplates(Map templates) {
        this.templates = templates;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    //在绑定数据后叶子结点表达式还会变化,这里重新渲染以下；
    public void bindTemplateFields(Context context, JSONObject data, ViewHost component) {
        if (component == null) {
            return;
        }
        // A container only gets handlers, enabled events and a refresh before the walk recurses
        // into its children; only leaves have their attributes rewritten.
        if (component instanceof ContainerLayout) {
            component.setWidgetCallback(eventHandler);
            component.setEventListener(actionHandler);
            component.setEventsEnabled(true);
            component.refresh();
            List<ViewHost> childComponents = ((ContainerLayout) component).getChildren();
            if (childComponents != null && childComponents.size() > 0) {
                for (ViewHost childComponent : childComponents) {
                    bindTemplateFields(context, data, childComponent);
                }
            }
        } else {
            // Each attribute value is resolved as a placeholder against the row's JSON and written
            // back. When the parent supplies layout params, the same key and value go to them too;
            // FeedContainer returns null there, so its direct children skip that step.
            JSONObject attributes = component.getAttributes();

            Iterator<String> iterator = attributes.keys();
            ContainerLayout.LayoutParams layoutParams = null;
            ContainerLayout parent = component.getParent();
            if (parent != null) {
                layoutParams = parent.createLayoutParams();
            }
            while (iterator.hasNext()) {
                String key = iterator.next();
                String result = PlaceholderResolver.resolvePlaceholder(attributes.optString(key), data);
                component.setAttribute(key, result);
                component.setWidgetCallback(eventHandler);
                component.setEventListener(actionHandler);
                //处理容器
                if (layoutParams != null) {
                    layoutParams.setAttribute(context, key, result);
                }
            }
            // Events are enabled, and refresh runs once, after every attribute has been set.
            component.setEventsEnabled(true);

            component.refresh();
        }
    }


    /**
     * Walks the tree the same way as bindTemplateFields: containers and leaves alike get bindData
     * with the same JSON, depth first in child order.
     */
    public void bindData(JSONObject data, ViewHost component) {
        if (component == null) {
            return;
        }
        if (component instanceof ContainerLayout) {
            component.bindData(data);
            List<ViewHost> childComponents = ((ContainerLayout) component).getChildren();
            if (childComponents != null && childComponents.size() > 0) {
                for (ViewHost childComponent : childComponents) {
                    bindData(data, childComponent);
                }
            }
        } else {
            component.bindData(data);
        }
    }


    public void setAdapterListener(Marker adapterListener) {
    }

    public void setBindListener(BindListener bindListener) {
        this.bindListener = bindListener;
    }

    public void setActionHandler(EventListener actionHandler) {
        this.actionHandler = actionHandler;
    }

    public void setRenderListener(TouchListener renderListener) {
        this.renderListener = renderListener;
    }

    public interface Marker {
    }

    public interface BindListener {
        /**
         * 绑定单个items
         *
         * @param holder
         * @param position
         */
        void onBind(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * The contract ExposureTracker drives: show and hide report changes in exposure, and
     * getExposureView gives the view whose on-screen share is measured; a null view is never
     * counted as exposed.
     */
    public interface Exposable {
        void show();

        void hide();

        View getExposureView();
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the root ViewHost and the TemplateEngine that built it for as long as the holder
     * lives.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements Exposable {
        TemplateEngine builder;
        ViewHost component;

        ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void setComponent(ViewHost component) {
            this.component = component;
        }

        public void setBuilder(TemplateEngine builder) {
            this.builder = builder;
        }

        public ViewHost getComponent() {
            return component;
        }


        @Override
        public void show() {
            // Reads the enclosing adapter's itemCallback at call time.
            if (itemCallback != null) {
                itemCallback.onItemShow(component);
            }
        }

        @Override
        public void hide() {

            if (itemCallback != null) {
                itemCallback.onItemHide(component);
            }
        }

        @Override
        public View getExposureView() {
            // Relies on setComponent, which onCreateViewHolder calls before it returns the holder.
            return component.getView();
        }
    }

}
