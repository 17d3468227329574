package zensalio.layout2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zensalio.animation.AnimationPlayer;
import zensalio.animation.EffectParams;
import zensalio.animation.AnimationUtils2;
import zensalio.event.GestureManager;
import zensalio.listener.ChannelRegistry;
import zensalio.template.AnimatorPlayer;
import zensalio.template.AnimatorSet;
import zensalio.template.EventListener;
import zensalio.template.LifecycleListener;
import zensalio.template.TemplateConfig;
import zensalio.template.TemplateParser;
import zensalio.template.TouchListener;
import zensalio.template.WidgetCallback;
import zensalio.template.WidgetEvent;
import zensalio.template.RippleSource;
import zensalio.trigger.ClickDetector;
import zensalio.trigger.DelayTrigger;
import zensalio.trigger.IntervalTrigger;
import zensalio.trigger.SlideDetector;
import zensalio.util2.DisplayUtils;
import zensalio.util2.GradientUtils;
import zensalio.widget.Painter;

/**
 * One widget of a template tree: it owns a View made by createView, keeps the template's attributes,
 * applies the common ones (background, border, alpha, visibility) and runs the widget's events and
 * animations.
 * <p>
 * The "events" attribute is a JSON array. An entry with "handlers" is a gesture binding ("on" is a
 * gesture URI such as "tap" or "timer?duration=500", each handler an action URI) run by
 * GestureManager. Any other entry is a template event, passed to the event listener when its
 * trigger "on" fires: "tap", "slide", "delay" (after "delay" ms) or "interval" (every "interval"
 * ms), or a name that handleEvent receives. The "animation" attribute (an object, or an array of
 * them) is played once the widget is first refreshed.
 */
public abstract class ViewHost implements Painter, EventListener.EventCallback, EventListener.EventTag {

    protected Context context;
    protected View view;
    protected View rootView;
    protected String id;
    protected String name;
    protected float borderRadius;
    protected float borderWidth;
    protected int borderColor = Color.TRANSPARENT;
    protected int background = Color.TRANSPARENT;
    protected float alpha = 1f;
    protected WidgetCallback widgetCallback;
    protected EventListener eventListener;
    protected TouchListener touchListener;

    private ContainerLayout parent;
    private String type;
    private JSONObject props = new JSONObject();
    private JSONObject data;
    private TemplateParser.Node node;
    protected TemplateConfig config;
    private boolean v3;
    private boolean hidden;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ViewGroup.LayoutParams layoutParams;
    private ChannelRegistry channelRegistry;
    private LifecycleListener lifecycleListener;
    private final List<WidgetEvent> events = new ArrayList<>();
    private final List<Object> triggers = new ArrayList<>();
    private JSONArray gestureList;
    private GestureManager gestures;
    private JSONArray animations;
    private final List<AnimationPlayer> players = new ArrayList<>();
    private boolean started;
    private boolean eventsEnabled = true;
    private GradientDrawable appliedBackground;

    public ViewHost(Context context) {
        this(context, null);
    }

    public ViewHost(Context context, ContainerLayout parent) {
        this.context = context;
        this.parent = parent;
        this.view = createView();
        this.rootView = view;
        if (view != null) {
            view.setOnTouchListener((v, e) -> onTouch(e));
        }
    }

    public abstract View createView();

    public View getView() {
        return view;
    }

    /**
     * Takes one attribute with its placeholders already resolved; the template's own text stays in
     * getAttributes, so it can be bound again to new data.
     */
    public void setAttribute(String key, String value) {
        setProperty(key, value);
    }

    /**
     * Reads the common attributes; every attribute then goes on to dispatchEvent.
     */
    public void setProperty(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (key) {
            case "name":
                name = value;
                break;
            case "width":
                width = parseSize(value);
                break;
            case "height":
                height = parseSize(value);
                break;
            case "background":
            case "backgroundColor":
                background = GradientUtils.parseColor(value, Color.TRANSPARENT);
                break;
            case "borderRadius":
                borderRadius = DisplayUtils.parseDp(context, value);
                break;
            case "borderWidth":
                borderWidth = DisplayUtils.parseDp(context, value);
                break;
            case "borderColor":
                borderColor = GradientUtils.parseColor(value, Color.TRANSPARENT);
                break;
            case "alpha":
            case "opacity":
                try {
                    alpha = Float.parseFloat(value);
                } catch (RuntimeException e) {
                    alpha = 1f;
                }
                break;
            case "visibility":
                hidden = TextUtils.equals(value, "gone");
                break;
        }
        dispatchEvent(key, value);
    }

    /**
     * Hook for subclasses: every attribute (and other named value) set on the widget.
     */
    public void dispatchEvent(String name, String value) {
    }

    /**
     * Fires the template events whose trigger is the given name.
     */
    public void handleEvent(String name, String value) {
        for (WidgetEvent event : events) {
            if (TextUtils.equals(event.getEvent().optString("on"), name) && eventListener != null) {
                eventListener.onEventAction(event, this, this);
            }
        }
    }

    /**
     * Reads the parts of the node's JSON that are not plain attributes: events and animations.
     */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray list = json.optJSONArray("events");
        if (list != null) {
            gestureList = new JSONArray();
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                if (item.has("handlers")) {
                    gestureList.put(item);
                    continue;
                }
                WidgetEvent event = new WidgetEvent();
                event.setEventType(i);
                event.setEvent(item);
                event.setWidget(this);
                events.add(event);
            }
        }
        Object animation = json.opt("animation");
        if (animation instanceof JSONObject) {
            animations = new JSONArray().put(animation);
        } else if (animation instanceof JSONArray) {
            animations = (JSONArray) animation;
        }
    }

    /**
     * Pushes the common attributes onto the view.
     */
    public void apply() {
        if (view == null) {
            return;
        }
        if (background != Color.TRANSPARENT || borderRadius > 0 || borderWidth > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(background);
            drawable.setCornerRadius(borderRadius);
            if (borderWidth > 0) {
                drawable.setStroke((int) borderWidth, borderColor);
            }
            view.setBackground(drawable);
            appliedBackground = drawable;
        } else if (appliedBackground != null && view.getBackground() == appliedBackground) {
            view.setBackground(null);
            appliedBackground = null;
        }
        view.setAlpha(alpha);
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Applies the attributes; the first refresh also starts the widget's triggers and animations.
     */
    public void refresh() {
        apply();
        if (started) {
            // A later refresh binds the gestures to the data bound now.
            if (gestures != null) {
                gestures.rebind(gestureList);
            }
            return;
        }
        started = true;
        for (WidgetEvent event : events) {
            String on = event.getEvent().optString("on");
            switch (on) {
                case "tap":
                    triggers.add(new ClickDetector(context, event));
                    break;
                case "slide":
                    triggers.add(new SlideDetector(context, event, false));
                    break;
                case "delay":
                    DelayTrigger delay = new DelayTrigger(context, event, this);
                    delay.setListener(eventListener);
                    delay.start();
                    triggers.add(delay);
                    break;
                case "interval":
                    IntervalTrigger interval = new IntervalTrigger(context, event, this);
                    interval.setListener(eventListener);
                    interval.start();
                    triggers.add(interval);
                    break;
            }
        }
        // Gesture bindings are read here, so their placeholders resolve against the bound data.
        if (gestureList != null && gestureList.length() > 0) {
            gestures = GestureManager.parseGestures(this, gestureList.toString());
        }
        if (gestures != null) {
            gestures.startTimer();
            gestures.startAutoGestures();
        }
        if (animations != null) {
            for (int i = 0; i < animations.length(); i++) {
                AnimationPlayer player = new AnimationPlayer(context, this,
                        AnimationUtils2.parseAnimation(animations.optJSONObject(i)));
                if (player.createAnimator() != null) {
                    players.add(player);
                    player.start();
                }
            }
        }
    }

    private boolean onTouch(MotionEvent e) {
        if (!eventsEnabled) {
            return false;
        }
        if (touchListener != null) {
            touchListener.onTouch(this, e);
        }
        boolean consumed = false;
        if (gestures != null) {
            consumed = gestures.onTouchEvent(e);
        }
        for (Object trigger : triggers) {
            if (trigger instanceof ClickDetector) {
                consumed |= ((ClickDetector) trigger).handleTouch(eventListener, this, e);
            } else if (trigger instanceof SlideDetector) {
                consumed |= ((SlideDetector) trigger).handleSlide(eventListener, this, e);
            }
        }
        return consumed;
    }

    /**
     * Called back by the event listener once it has handled an event: an "onAnimation" event plays
     * its "animatorSet" on the widget "nodeId", and a chained next event is dispatched in turn.
     */
    @Override
    public void onEvent(WidgetEvent event) {
        if (event == null) {
            return;
        }
        JSONObject json = event.getEvent();
        if (json != null && TextUtils.equals(json.optString("type"), "onAnimation")) {
            ViewHost target = findRoot(this).findById(json.optString("nodeId"));
            if (target != null) {
                new AnimatorPlayer(target.getView(), AnimatorSet.parse(json.optJSONObject("animatorSet"), target)).start();
            }
        }
        if (event.getNext() != null && eventListener != null) {
            eventListener.onEventAction(event.getNext(), this, this);
        }
    }

    private int parseSize(String value) {
        if (TextUtils.equals(value, "match_parent")) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (TextUtils.equals(value, "wrap_content")) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return (int) DisplayUtils.parseDp(context, value);
    }

    /**
     * The node's attributes as the template gives them, placeholders unresolved.
     */
    public JSONObject getAttributes() {
        return props;
    }

    public boolean isContainer() {
        return this instanceof ContainerLayout;
    }

    /**
     * The width attribute in pixels, or MATCH_PARENT / WRAP_CONTENT.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        this.layoutParams = params;
        if (view != null) {
            view.setLayoutParams(params);
        }
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public ViewHost findById(String id) {
        return !TextUtils.isEmpty(id) && TextUtils.equals(id, this.id) ? this : null;
    }

    public ViewHost findByName(String name) {
        return !TextUtils.isEmpty(name) && TextUtils.equals(name, this.name) ? this : null;
    }

    public ViewHost searchById(String id) {
        return findById(id);
    }

    public ViewHost searchByName(String name) {
        return findByName(name);
    }

    /**
     * The top of the tree that host belongs to.
     */
    public ViewHost findRoot(ViewHost host) {
        ViewHost root = host;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return root;
    }

    public ContainerLayout getParent() {
        return parent;
    }

    public void setParent(ContainerLayout parent) {
        this.parent = parent;
    }

    public boolean isValid() {
        return view != null;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isCustomized() {
        return v3;
    }

    public boolean hasI18n() {
        return node != null && node.getI18n() != null;
    }

    public TemplateParser.Node getNode() {
        return node;
    }

    public void setNode(TemplateParser.Node node) {
        this.node = node;
    }

    public TemplateParser.Node getTemplate() {
        return node;
    }

    /**
     * The template node a feed builds this widget's rows from.
     */
    public Object getPayload() {
        return node;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setProps(JSONObject props) {
        this.props = props != null ? props : new JSONObject();
        parseJson(props);
    }

    public void setConfig(TemplateConfig config) {
        this.config = config;
    }

    public void setV3(boolean v3) {
        this.v3 = v3;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /**
     * The data of the row or page this widget shows.
     */
    public void bindData(JSONObject data) {
        setData(data);
    }

    public JSONObject getData() {
        return data;
    }

    public ChannelRegistry getChannelRegistry() {
        return channelRegistry;
    }

    public void setChannelRegistry(ChannelRegistry channelRegistry) {
        this.channelRegistry = channelRegistry;
    }

    public void setWidgetCallback(WidgetCallback widgetCallback) {
        this.widgetCallback = widgetCallback;
        if (widgetCallback != null) {
            widgetCallback.onWidget(this);
        }
    }

    /**
     * While disabled the widget's touch triggers and gestures ignore touches.
     */
    public void setEventsEnabled(boolean enabled) {
        this.eventsEnabled = enabled;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    // Current values of the animatable properties, where a keyframe animation starts from.

    public float translateX() {
        return view.getTranslationX();
    }

    public float translateY() {
        return view.getTranslationY();
    }

    public float scaleX() {
        return view.getScaleX();
    }

    public float scaleY() {
        return view.getScaleY();
    }

    public float rotateX() {
        return view.getRotationX();
    }

    public float rotateY() {
        return view.getRotationY();
    }

    public float rotateZ() {
        return view.getRotation();
    }

    public float alpha() {
        return view.getAlpha();
    }

    public float borderRadius() {
        return borderRadius;
    }

    public int backgroundColor() {
        return background;
    }

    // Effect progress lives on views that take effects (EffectParams); others show none.

    public float rippleProgress() {
        return view instanceof EffectParams ? ((EffectParams) view).getRipple() : 0f;
    }

    public float rubInProgress() {
        return view instanceof EffectParams ? ((EffectParams) view).getRubIn() : 0f;
    }

    public float stretchProgress() {
        return view instanceof EffectParams ? ((EffectParams) view).getStretch() : 0f;
    }

    // Painter: the view's callbacks.

    @Override
    public void drawOn(Canvas canvas) {
        for (AnimationPlayer player : players) {
            player.drawEffect(canvas);
        }
    }

    @Override
    public void drawWith(Canvas canvas, RippleSource source) {
        drawOn(canvas);
    }

    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public int[] computeSize(int widthSpec, int heightSpec) {
        return new int[]{widthSpec, heightSpec};
    }

    @Override
    public void stop() {
    }

    @Override
    public void start() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        for (AnimationPlayer player : players) {
            player.resize(w, h);
        }
    }

    @Override
    public void release() {
    }
}
