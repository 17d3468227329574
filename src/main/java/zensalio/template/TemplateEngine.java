/*
 * Builds a ViewHost widget tree from a template's node tree and keeps it bound to JSON data.
 * buildFromTemplate or buildWithSubTemplates makes a TemplateParser, takes its root node and
 * recurses through createWidget or createChildWidget, which look up each node type in
 * WidgetRegistry and resolve every prop placeholder against the shared data. bindWidget, also run
 * by updateData, resolves attributes again, attaches callbacks and layout params and refreshes
 * each widget. The parser, data and root widget are shared state, so a build must come before
 * updateData, and createChildWidget needs the parser to be set.
 */
package zensalio.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import zensalio.dispatch.ActionDispatcher;
import zensalio.expr2.PlaceholderResolver;
import zensalio.layout2.ContainerLayout;
import zensalio.layout2.ViewHost;
import zensalio.listener.ChannelRegistry;

public class TemplateEngine {

    private ViewHost rootWidget;
    private WidgetCallback widgetCallback;
    private EventListener eventListener;
    private TouchListener touchListener;
    private LifecycleListener lifecycleListener;
    private JSONObject data;
    private TemplateParser parser;
    /**
     * Made fresh by buildWithSubTemplates and given to each widget that createChildWidget creates;
     * createWidget does not pass it on.
     */
    private ChannelRegistry renderState;
    /**
     * Type names that had no factory, one entry per occurrence so duplicates stay; nothing here
     * clears it, and hasMissingWidgets is set alongside it.
     */
    private List missingWidgets;
    private boolean hasMissingWidgets;
    private Context context;
    private JSONObject extraData;
    private boolean autoRender = true;
    private TemplateConfig config;
    private String templateName;
    private boolean strictMode = false;

    public TemplateEngine(Context context) {
        this.context = context;
    }

    /**
     * Resolves every attribute again against data, feeds it to new layout params from the parent,
     * attaches the callback and listeners, then recurses into the children before applying this
     * view's params and calling refresh, so a parent refreshes only after all of its children
     * have. A null view ends that branch.
     */
    private void bindWidget(ViewHost view) {
        if (view == null) {
            return;
        }
        JSONObject attrs = view.getAttributes();
        Iterator keys = attrs.keys();

        ContainerLayout pview = view.getParent();
        ContainerLayout.LayoutParams params = null;
        if (pview != null) {
            params = pview.createLayoutParams();
        }

        // Runs before the attribute loop so that placeholders which read xNode see this view's
        // i18n rather than the previous view's.
        attachI18n(view);

        while (keys.hasNext()) {
            String key = (String) keys.next();
            String attr = attrs.optString(key);
            attr = PlaceholderResolver.resolvePlaceholder(attr, data);
            view.setAttribute(key, attr);
            if (params != null) {
                params.setAttribute(context, key, attr);
            }
        }
        view.setWidgetCallback(widgetCallback);
        view.setEventListener(eventListener);
        view.setTouchListener(touchListener);

        if (view instanceof ContainerLayout) {
            ContainerLayout vg = (ContainerLayout) view;

            List children = vg.getChildren();
            if (children != null && children.size() > 0) {
                Iterator iterator = children.iterator();
                while (iterator.hasNext()) {
                    ViewHost child = (ViewHost) iterator.next();
                    bindWidget(child);
                }
            }

        }
        if (params != null) {
            view.setLayoutParams(params.toLayoutParams());
        }

        view.refresh();
    }

    /**
     * Stores the node's i18n object under xNode.i18n in the shared data, overwriting whatever the
     * previously bound view put there. Any exception is dropped, so with null data the view simply
     * gets no xNode entry.
     */
    private void attachI18n(ViewHost view) {
        try {
            if (view.hasI18n() && view.getNode() != null
                    && view.getNode().getI18n() != null) {
                JSONObject ji18n = new JSONObject();
                ji18n.put("i18n", view.getNode().getI18n());
                data.put("xNode", ji18n);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A lighter pass than bindWidget: it resolves attributes and rebuilds layout params only for
     * views that have a parent, then recurses. It attaches no listeners, sets no i18n and calls no
     * refresh, so the root's own attributes are left as they were.
     */
    public void rebindWidget(ViewHost view) {
        if (view == null) {
            return;
        }

        ContainerLayout pview = view.getParent();
        if (pview != null) {
            ContainerLayout.LayoutParams params = pview.createLayoutParams();
            JSONObject attrs = view.getAttributes();
            Iterator keys = attrs.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                String attr = view.getAttributes().optString(key);
                attr = PlaceholderResolver.resolvePlaceholder(attr, data);
                view.setAttribute(key, attr);
                params.setAttribute(context, key, attr);
            }
            view.setLayoutParams(params.toLayoutParams());
        }

        if (view instanceof ContainerLayout) {
            ContainerLayout vg = (ContainerLayout) view;

            List children = vg.getChildren();
            if (children != null && children.size() > 0) {
                Iterator iterator = children.iterator();
                while (iterator.hasNext()) {
                    ViewHost child = (ViewHost) iterator.next();
                    rebindWidget(child);
                }
            }

        }
    }

    /**
     * Builds one widget and its subtree without any fallback: an invalid node, or a type with no
     * registered factory, gives null, and in the second case the type is recorded in
     * missingWidgets. The node id and every prop are resolved against data, and props go both to
     * the view and to the parent's layout params when the parent is a container. Children that
     * come back null or not isValid are left out.
     */
    public ViewHost createWidget(TemplateParser.Node node, ViewHost pview) {
        if (!TemplateParser.isValidNode(node)) {
            return null;
        }

        String template = node.getType();
        WidgetFactory factory = WidgetRegistry.findFactory(template);
        if (factory == null) {
            hasMissingWidgets = true;
            if (missingWidgets == null) {
                missingWidgets = new ArrayList();
            }
            missingWidgets.add(template);
            return null;
        }

        // A factory may return null; the node is then dropped like an unknown type, but without
        // being recorded.
        ViewHost view = factory.create(context);
        if (view == null) {
            return null;
        }

        view.setId(PlaceholderResolver.resolvePlaceholder(node.getNodeId(),
                data));
        view.setType(template);
        view.setProps(node.getProps());
        view.setNode(node);
        view.setConfig(config);

        ContainerLayout.LayoutParams params = null;
        if (pview instanceof ContainerLayout) {
            ContainerLayout vg = (ContainerLayout) pview;
            view.setParent(vg);
            params = vg.createLayoutParams();
        }

        Iterator keys = node.getProps().keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String attr = node.getProps().optString(key);
            attr = PlaceholderResolver.resolvePlaceholder(attr, data);
            view.setAttribute(key, attr);
            if (params != null) {
                params.setAttribute(context, key, attr);
            }
        }

        //设置子项目的view
        if (view instanceof ContainerLayout) {
            ContainerLayout vg = (ContainerLayout) view;
            List childNodes = node.getChildren();
            if (childNodes != null && childNodes.size() > 0) {
                // A Swiper with other than one child is only logged; every child is still built
                // and added.
                if (TextUtils.equals(view.getType(), "Swiper")) {
                    if (childNodes.size() != 1) {
                        Log.e("UGTemplateEngine", "Swiper must be only one "
                                + "widget");
                    }
                }
                Iterator iterator = childNodes.iterator();
                while (iterator.hasNext()) {
                    TemplateParser.Node cNode = (TemplateParser.Node) iterator.next();
                    ViewHost cview = createWidget(cNode, vg);
                    if (cview != null && cview.isValid()) {
                        vg.addChild(cview);
                    }
                }
            } else {
                // A RecyclerLayout without inline children gets one child per sub template from
                // the parser's sub-nodes, so this path needs parser to be set.
                if (TextUtils.equals(view.getType(), "RecyclerLayout")) {
                    List list = parser.getSubNodes();
                    if (list != null && list.size() > 0) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            TemplateParser.Node cNode = (TemplateParser.Node) iterator.next();
                            ViewHost cview = createWidget(cNode, vg);
                            if (cview != null && cview.isValid()) {
                                vg.addChild(cview);
                            }
                        }
                    }
                }
                // A container without children applies its layout params and returns here, before
                // rootWidget is assigned.
                if (params != null) {
                    view.setLayoutParams(params.toLayoutParams());
                }
                return view;
            }

        }

        if (params != null) {
            view.setLayoutParams(params.toLayoutParams());
        }
        rootWidget = view;
        return view;
    }

    //创建组件树的方法，缺失的组件类型以View代替
    public ViewHost createChildWidget(TemplateParser.Node node, ViewHost pview) {
        // Same walk as createWidget with three differences: an unknown type is recorded and then
        // rebuilt as a View, the widget also gets the v3 flag and the channel registry, and layout
        // params are applied before the children are made so that each child is added with its own
        // params. Inline children are kept unless hidden, while RecyclerLayout sub-template
        // children are kept only if isValid. parser must be non-null, since isV3 is read for every
        // node.
        if (!TemplateParser.isValidNode(node)) {
            return null;
        }

        String template = node.getType();
        WidgetFactory factory = WidgetRegistry.findFactory(template);
        if (factory == null) {
            hasMissingWidgets = true;
            if (missingWidgets == null) {
                missingWidgets = new ArrayList();
            }
            missingWidgets.add(template);

            template = "View";
            // The node object itself is retyped, so a later build from this same node goes
            // straight to View and no longer records the original type.
            node.setType(template);
            factory = WidgetRegistry.findFactory(template);
            // If View is not registered either, the node is dropped and only the original type
            // remains in missingWidgets.
            if (factory == null) {
                return null;
            }
        }

        ViewHost view = factory.create(context);
        if (view == null) {
            return null;
        }

        JSONObject nodeProps = node.getProps();
        view.setId(PlaceholderResolver.resolvePlaceholder(node.getNodeId(),
                data));
        view.setType(template);
        view.setProps(nodeProps);
        view.setNode(node);
        view.setV3(parser.isV3());
        view.setConfig(config);
        view.setChannelRegistry(renderState);

        ContainerLayout.LayoutParams params = null;
        if (pview instanceof ContainerLayout) {
            ContainerLayout vg = (ContainerLayout) pview;
            params = vg.createLayoutParams();
            view.setParent(vg);
        }

        Iterator keys = nodeProps.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            String attr = nodeProps.optString(key);
            attr = PlaceholderResolver.resolvePlaceholder(attr, data);
            view.setAttribute(key, attr);
            if (params != null) {
                params.setAttribute(context, key, attr);
            }
        }
        if (params != null) {
            view.setLayoutParams(params.toLayoutParams());
        }

        if (view instanceof ContainerLayout) {
            ContainerLayout vg = (ContainerLayout) view;
            List childNodes = node.getChildren();
            if (childNodes != null && childNodes.size() > 0) {
                if (TextUtils.equals(view.getType(), "Swiper")) {
                    if (childNodes.size() != 1) {
                        Log.e("UGTemplateEngine", "Swiper must be only one "
                                + "widget");
                    }
                }
                Iterator iterator = childNodes.iterator();
                while (iterator.hasNext()) {
                    TemplateParser.Node cNode = (TemplateParser.Node) iterator.next();
                    ViewHost cview = createChildWidget(cNode, view);
                    if (cview != null && !cview.isHidden()) {
                        vg.addChild(cview, cview.getLayoutParams());
                    }
                }
            } else {
                if (TextUtils.equals(view.getType(), "RecyclerLayout")) {
                    List list = parser.getSubNodes();
                    if (list != null && list.size() > 0) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            TemplateParser.Node cNode = (TemplateParser.Node) iterator.next();
                            ViewHost cview = createChildWidget(cNode, vg);
                            if (cview != null && cview.isValid()) {
                                vg.addChild(cview);
                            }
                        }
                    }
                }
                return view;
            }

        }
        rootWidget = view;
        return view;
    }

    /**
     * Replaces the data, hands it to every widget and rebinds the whole tree, calling onRefresh
     * before and onChange after with change type 0 and the root widget. Before any build
     * rootWidget is null, so both passes return at once and onChange still fires with a null
     * widget.
     */
    public void updateData(JSONObject data) {
        if (lifecycleListener != null) {
            lifecycleListener.onRefresh();
        }
        this.data = data;
        applyData(rootWidget, data);
        bindWidget(rootWidget);

        if (lifecycleListener != null) {
            WidgetChange change = new WidgetChange();
            change.setChangeType(0);
            change.setWidget(rootWidget);
            lifecycleListener.onChange(change);
        }
    }

    /**
     * Parses against the data already held, from setConfig or an earlier call, and creates the
     * tree with createWidget. Placeholders are resolved once during creation; unlike
     * buildWithSubTemplates it calls neither applyData nor bindWidget, so no listeners or
     * callbacks are attached here.
     */
    public ViewHost buildFromTemplate(JSONObject json) {
        if (lifecycleListener != null) {
            lifecycleListener.onBegin();
        }
        parser = new TemplateParser(json, this.data);
        // setEventListener always wraps the listener in an ActionDispatcher, so this passes
        // whenever a listener was set; the version is refreshed because the parser was just
        // replaced.
        if (eventListener instanceof ActionDispatcher) {
            ActionDispatcher dispatcher = (ActionDispatcher) eventListener;
            dispatcher.setVersion(parser.getSdkVersion());
        }
        TemplateParser.Node root = parser.getRootNode();
        rootWidget = createWidget(root, null);
        if (lifecycleListener != null) {
            lifecycleListener.onAttach();
            if (rootWidget != null) {
                rootWidget.setLifecycleListener(lifecycleListener);
            }
        }
        return rootWidget;
    }

    /**
     * Full build path: stores data first so that creation-time placeholders resolve against it,
     * passes ext to the parser as custom component data, builds with createChildWidget and its
     * View fallback, then applies data and binds every widget.
     */
    public ViewHost buildWithSubTemplates(JSONObject json, JSONObject data, JSONObject ext) {
        this.data = data;
        if (lifecycleListener != null) {
            lifecycleListener.onBegin();
        }
        parser = new TemplateParser(json, data, ext);
        // A new registry for each build, created before createChildWidget because every widget
        // receives it there.
        renderState = new ChannelRegistry();
        if (eventListener instanceof ActionDispatcher) {
            ActionDispatcher dispatcher = (ActionDispatcher) eventListener;
            dispatcher.setVersion(parser.getSdkVersion());
        }
        TemplateParser.Node root = parser.getRootNode();
        rootWidget = createChildWidget(root, null);

        if (lifecycleListener != null) {
            lifecycleListener.onAttach();
            if (rootWidget != null) {
                rootWidget.setLifecycleListener(lifecycleListener);
            }
        }
        // The widgets get the data before binding, so their events resolve against it.
        applyData(rootWidget, data);
        bindWidget(rootWidget);
        return rootWidget;
    }

    /**
     * Builds from an already parsed root node with createWidget and no parent; parser is read only
     * if the tree has a childless RecyclerLayout.
     */
    public ViewHost createRootWidgetNode(TemplateParser.Node root) {
        ViewHost root1 = createWidget(root, null);
        rootWidget = root1;
        return rootWidget;
    }

    /**
     * A null config clears the stored config but leaves data unchanged; otherwise the config's
     * data JSON becomes the placeholder data.
     */
    public void setConfig(String name, TemplateConfig config) {
        this.config = config;
        this.templateName = name;
        if (config != null) {
            this.data = config.getDataJson();
        }
    }

    /**
     * 将数据设置到组件及其全部子组件
     *
     * @param view 需要绑定的视图
     * @param data 数据
     */
    public void applyData(ViewHost view, JSONObject data) {
        // Both branches call setData, and the same JSONObject is passed down to every widget; a
        // container sets its own data before recursing into its children.
        if (view == null) {
            return;
        }
        if (view instanceof ContainerLayout) {
            view.setData(data);
            ContainerLayout vg = (ContainerLayout) view;
            List children = vg.getChildren();
            if (children != null && children.size() > 0) {
                Iterator iterator = children.iterator();
                while (iterator.hasNext()) {
                    ViewHost child = (ViewHost) iterator.next();
                    applyData(child, data);
                }
            }
        } else {
            view.setData(data);
        }
    }

    public void setWidgetCallback(WidgetCallback widgetCallback) {
        this.widgetCallback = widgetCallback;
    }

    /**
     * The given listener is never stored directly: it is wrapped in a new ActionDispatcher that
     * carries extraData, autoRender and strictMode as they are at this call. The SDK version is
     * set now only if a parser exists; otherwise the build methods set it once they parse.
     */
    public void setEventListener(EventListener listener) {
        ActionDispatcher dispatcher = new ActionDispatcher(listener);
        dispatcher.setConfig(extraData);
        dispatcher.setEnabled(autoRender);
        dispatcher.setSkipRender(strictMode);
        if (this.parser != null) {
            dispatcher.setVersion(this.parser.getSdkVersion());
        }
        this.eventListener = dispatcher;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
