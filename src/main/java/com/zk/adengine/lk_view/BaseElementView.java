/*
 * Builds a positioned, animatable Android view from one XML element of a layout description driven
 * by a LayoutEngine. parseAttributes turns the element's attributes into Expression objects, most
 * with this view as listener; onValueChanged then routes each changed value by its name through
 * attributeSetters into translation, size, pivot, rotation, alpha, visibility or dragging.
 * parseChildren must run after parseAttributes: it reads nested tags, builds animations through
 * animationFactories, registers them with the engine and this view, and starts them once the
 * closing tag is reached while visible. The overridden View setters fold in alignment, layout,
 * drag and parent-group values, and visibility multiplies several factors and starts or stops the
 * animations. Resulting sizes, positions and visibility are published back to the engine as
 * variables prefixed with the element name.
 */
package com.zk.adengine.lk_view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zk.adengine.lk_animation.Animation2;
import com.zk.adengine.lk_animation.PositionAnimation;
import com.zk.adengine.lk_animation.AlphaAnimation2;
import com.zk.adengine.lk_animation.SizeAnimation;
import com.zk.adengine.lk_animation.RotationAnimation;
import com.zk.adengine.lk_animation.SourcesAnimation;
import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.AdElement;
import com.zk.adengine.lk_sdk.interfaces.Playable;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;
import com.zk.adengine.lk_sdk.interfaces.ValueTransformer;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Abstract base for element views; subclasses may override usesCustomMeasure and setSource and
 * call parseAttributes, then parseChildren with their own closing tag name.
 */
abstract public class BaseElementView extends FrameLayout implements Expression.ExpressionListener, AdElement, Playable {
    /**
     * Taken from the "name" attribute and null when it is absent; when null, no engine variables
     * are published for this element.
     */
    protected String elementName;

    /**
     * All expressions are created in parseAttributes and stay null before it runs; the get*Value
     * getters guard against that, but setPosition, setPivot and setScript dereference them
     * directly, so those need parsing first.
     */
    protected Expression xExpression;
    protected Expression yExpression;
    protected Expression widthExpression;
    protected Expression heightExpression;
    protected Expression pivotXExpression;
    protected Expression pivotYExpression;
    protected Expression rotationXExpression;
    protected Expression rotationExpression;
    protected Expression rotationYExpression;
    protected Expression alphaExpression;
    protected Expression visibilityExpression;

    /**
     * Last requested visibility factor, set by pause or the visibility expression; setActive and
     * setScript reuse it to recompute visibility.
     */
    protected float visibilityValue;
    /**
     * Multiplier in setVisibility; 1 from the constructor, then the "active" attribute value,
     * later changed only by setActive.
     */
    protected float active;
    /**
     * Layout offset stored by setPosition and added by the overridden setTranslationX and
     * setTranslationY.
     */
    protected float offsetX;
    protected float offsetY;
    /**
     * Added to the matching rotation expression value on every rotation update, so an external
     * rotation survives later expression changes.
     */
    protected float extraRotation;
    protected float extraRotationX;
    protected float extraRotationY;
    /**
     * Second alpha factor on a 0..255 scale, default 255; it multiplies alphaFraction, which is
     * the clamped alpha expression divided by 255.
     */
    protected float extraAlpha;
    protected float alphaFraction;
    /**
     * "center" shifts the element left by half its width, "left" not at all, and any other
     * non-null value by the full width; alignV does the same vertically with "center" and "top".
     */
    protected String align;
    protected String alignV;
    // 1 when no "category" attribute is given, otherwise the element stays hidden
    protected int categoryFlag;
    protected TouchListener touchListener;
    /**
     * True only when a moveRect attribute was given; only then does onTouchMove clamp the drag
     * offset to moveMin/moveMax.
     */
    protected boolean moveEnabled;
    protected float moveMinX;
    protected float moveMinY;
    protected float moveMaxX;
    protected float moveMaxY;

    /**
     * Pointer position at touch down, used with dragStartX/Y to turn pointer movement into a drag
     * offset.
     */
    protected float touchStartX;
    protected float touchStartY;
    protected float dragStartX;
    protected float dragStartY;
    /**
     * Current drag offset, set by setPivot and added to translation.
     */
    protected float dragX;
    protected float dragY;
    protected float alignOffsetX;
    protected float alignOffsetY;
    /**
     * Kept as (0, 0, width, height) whenever width or height changes while both expressions exist.
     */
    protected Rect bounds;
    /**
     * Set by the first onMeasure; measureAndLayout does nothing until then.
     */
    protected boolean measured;
    protected LayoutEngine engine;
    protected LkGroup parentGroup;
    /**
     * Changed and iterated only inside synchronized(this), so reset, show and hide never walk it
     * while parseAnimation appends.
     */
    protected ArrayList<Animation2> animations;
    /**
     * Maps an expression name to a ValueTransformer taking a Float; filled in the constructor
     * before any expression exists.
     */
    private HashMap attributeSetters;
    /**
     * Maps an XML tag name to a ValueTransformer that returns a new Animation2 for this view.
     */
    private HashMap animationFactories;

    /**
     * Pauses every registered animation.
     */
    @Override
    public void reset() {
        synchronized (this) {
            for (Animation2 animation2 : this.animations) {
                animation2.pause();
            }
        }
    }

    /**
     * Starts every registered animation; called each time setVisibility finds the element visible
     * and at the end of parseChildren.
     */
    @Override
    public void show() {
        synchronized (this) {
            for (Animation2 animation2 : this.animations) {
                animation2.start();
            }
        }
    }

    /**
     * Stops every registered animation; setVisibility calls it whenever the element becomes
     * invisible.
     */
    @Override
    public void hide() {
        synchronized (this) {
            for (Animation2 animation2 : this.animations) {
                animation2.stop();
            }
        }
    }

    /**
     * Only "play" and "stop" have an effect; other values are ignored, and targetId must not be
     * null.
     */
    @Override
    public void play(String targetId) {
        if (targetId.equals("play")) {
            show();
        } else if (targetId.equals("stop")) {
            hide();
        }
    }

    /**
     * Sets the visibility factor: "true" gives 1, "false" gives 0, and "toggle" gives 0 only when
     * the value is exactly 1, so 0.5 toggles to 1. Any other string keeps the value but still
     * reapplies it.
     */
    @Override
    public void pause(String op) {
        if (op.equals("true")) {
            visibilityValue = 1.0f;
        } else if (op.equals("false")) {
            visibilityValue = 0.0f;
        } else if (op.equals("toggle")) {
            if (visibilityValue != 1.0f) {
                visibilityValue = 1.0f;
            } else {
                visibilityValue = 0.0f;
            }
        }
        setVisibility(visibilityValue);
    }

    /**
     * Does nothing.
     */
    @Override
    public void stop(String targetId) {
    }

    /**
     * Receives expression changes; the id picks the setter, so ids with no entry in
     * attributeSetters are ignored. The value is boxed to Float because every setter casts its
     * argument to Float.
     */
    @Override
    public void onValueChanged(String id, float value) {
        if (id == null) {
            return;
        }
        if (this.attributeSetters.get(id) != null) {
            ((ValueTransformer) this.attributeSetters.get(id)).transform(Float.valueOf(value));
        }
    }

    /**
     * Defaults of extraAlpha 255 and active 1 keep the element opaque and shown until attributes
     * say otherwise. Both maps are built here so onValueChanged can dispatch as soon as
     * expressions exist.
     */
    public BaseElementView(LayoutEngine layoutEngine) {
        super(layoutEngine.context);
        this.engine = layoutEngine;
        this.animations = new ArrayList<>();
        this.bounds = new Rect();
        this.extraAlpha = 255.0f;
        this.active = 1.0f;
        initAttributeSetters();
        initAnimationFactories();
        // A FrameLayout normally skips its own drawing; this turns drawing on so subclasses'
        // onDraw runs.
        setWillNotDraw(false);
    }

    /**
     * Looks up a factory by the current tag name; the new animation is registered with the engine
     * and this view only if its parse succeeds. The instance is returned even when parse fails, so
     * parseChildren still treats the tag as an animation.
     */
    private Animation2 parseAnimation(XmlPullParser parser) {
        Animation2 animation2 = null;
        String type = parser.getName();
        if (!(type == null || this.animationFactories.get(type) == null)) {
            animation2 = (Animation2) ((ValueTransformer) this.animationFactories.get(type)).transform(type);
        }
        if (animation2 != null && animation2.parse(parser)) {
            synchronized (this) {
                this.engine.addAnimation(animation2);
                this.animations.add(animation2);
            }
        }
        return animation2;
    }

    /**
     * Clamps to 0..255 before scaling: 300 becomes 255 and alphaFraction 1.0, -5 becomes 0 and the
     * element fully transparent.
     */
    private void applyAlpha(float value) {
        if (value < 0.0f) {
            value = 0.0f;
        } else if (value > 255.0f) {
            value = 255.0f;
        }
        this.alphaFraction = value / 255.0f;
        setAlpha((this.alphaFraction * this.extraAlpha) / 255.0f);
    }

    /**
     * Zero removes the touch listener from the engine and resets the drag offset to (0, 0) through
     * setPivot; non-zero re-adds it only if it exists and is not already listed, so it is never
     * registered twice.
     */
    private void applyEnableMove(float value) {
        if (value == 0.0f) {
            this.engine.interactiveViews.remove(this.touchListener);
            setPivot(0.0f, 0.0f);
            return;
        }
        // touchListener is null unless enableMove was non-zero when the attributes were parsed, so
        // enabling later does nothing without it.
        if (this.touchListener != null && !this.engine.interactiveViews.contains(this.touchListener)) {
            this.engine.interactiveViews.add(this.touchListener);
        }
    }

    /**
     * Recomputes the vertical alignment offset from the new height: "center" gives half, "top" 0,
     * anything else the full height. With alignV "center" and height 100, alignOffsetY is 50, so y
     * names the element's vertical center.
     */
    private void applyHeight(float actualHeight) {
        if (this.alignV != null) {
            this.alignOffsetY = (Float) new ValueTransformer() {
                public Float apply(Float actualHeight) {
                    if (BaseElementView.this.alignV.equals("center")) {
                        return Float.valueOf(actualHeight.floatValue() / 2.0f);
                    }
                    if (BaseElementView.this.alignV.equals("top")) {
                        return Float.valueOf(0.0f);
                    }
                    return actualHeight;
                }

                @Override
                public Object transform(Object obj) {
                    return apply((Float) obj);
                }
            }.transform(Float.valueOf(actualHeight));
            // Reapplies y so the new alignment offset takes effect immediately.
            setTranslationY(this.yExpression.getValue());
            // Only when pivotY has no expression text is the pivot moved to the alignment anchor,
            // so rotation turns around the aligned point.
            if (this.pivotYExpression != null && this.pivotYExpression.expression == null) {
                this.pivotYExpression.setValue(this.alignOffsetY);
            }
        }
        if (this.elementName != null) {
            if (this instanceof ImageView2 || (this instanceof NumberView)) {
                // Published values are in unscaled units: a height of 300 at engine scale 1.5 is
                // stored as "200.0".
                this.engine.setVariable(this.elementName + ".bmp_height", "" + (actualHeight / this.engine.scale));
            }
            this.engine.setVariable(this.elementName + ".actual_h", "" + (actualHeight / this.engine.scale));
        }
        // Bounds and relayout need both sizes, so they are skipped until both expressions exist.
        if (!(this.widthExpression == null || this.heightExpression == null)) {
            this.bounds.set(0, 0, (int) this.widthExpression.getValue(), (int) this.heightExpression.getValue());
            measureAndLayout();
            invalidate();
        }
    }

    /**
     * Horizontal counterpart of applyHeight: "center" gives half the width, "left" 0, and anything
     * else the full width. With width 200 and align "right", alignOffsetX is 200, so x names the
     * right edge.
     */
    private void applyWidth(float actualWidth) {
        if (this.align != null) {
            this.alignOffsetX = (Float) new ValueTransformer() {
                public Float apply(Float actualWidth) {
                    if (BaseElementView.this.align.equals("center")) {
                        return Float.valueOf(actualWidth.floatValue() / 2.0f);
                    }
                    if (BaseElementView.this.align.equals("left")) {
                        return Float.valueOf(0.0f);
                    }
                    return actualWidth;
                }

                @Override
                public Object transform(Object obj) {
                    return apply((Float) obj);
                }
            }.transform(Float.valueOf(actualWidth));
            setTranslationX(this.xExpression.getValue());
            if (this.pivotXExpression != null && this.pivotXExpression.expression == null) {
                this.pivotXExpression.setValue(this.alignOffsetX);
            }
        }
        if (this.elementName != null) {
            if (this instanceof ImageView2 || (this instanceof NumberView)) {
                this.engine.setVariable(this.elementName + ".bmp_width", "" + (actualWidth / this.engine.scale));
            }
            this.engine.setVariable(this.elementName + ".actual_w", "" + (actualWidth / this.engine.scale));
        }
        if (!(this.widthExpression == null || this.heightExpression == null)) {
            this.bounds.set(0, 0, (int) this.widthExpression.getValue(), (int) this.heightExpression.getValue());
            measureAndLayout();
            invalidate();
        }
    }

    /**
     * The enableMove expression is evaluated at once with default 0 and this view as listener, so
     * later changes go through applyEnableMove. moveRect must hold at least four comma-separated
     * numbers in the order minX, minY, maxX, maxY.
     */
    private void parseMoveRect(XmlPullParser parser) {
        if (new Expression(this.engine, "enableMove", parser.getAttributeValue(null, "enableMove"), 0.0f, this, false).getValue() != 0.0f) {
            String moveRect = parser.getAttributeValue(null, "moveRect");
            if (moveRect != null) {
                this.moveEnabled = true;
                String[] parts = moveRect.split(",");
                this.moveMinX = Float.parseFloat(parts[0]);
                this.moveMinY = Float.parseFloat(parts[1]);
                this.moveMaxX = Float.parseFloat(parts[2]);
                this.moveMaxY = Float.parseFloat(parts[3]);
            }
            this.touchListener = new TouchListener() {
                @Override
                public boolean acceptTouch(float x, float y) {
                    // Hit test against the current translation, which already includes the drag
                    // offset, and the expression width and height; the edges themselves do not
                    // count as inside.
                    return x > BaseElementView.this.getTranslationX() && x < BaseElementView.this.getTranslationX() + BaseElementView.this.widthExpression.getValue() && y > BaseElementView.this.getTranslationY() && y < BaseElementView.this.getTranslationY() + BaseElementView.this.heightExpression.getValue();
                }

                @Override
                public void onTouchUp(float f, float f2) {
                }

                @Override
                public void onTouchDown(float x, float y) {
                    // Snapshots the drag offset and pointer so each move is measured from where
                    // the touch began.
                    BaseElementView.this.dragStartX = BaseElementView.this.dragX;
                    BaseElementView.this.dragStartY = BaseElementView.this.dragY;
                    BaseElementView.this.touchStartX = x;
                    BaseElementView.this.touchStartY = y;
                }

                @Override
                public void onTouchCancel(float f, float f2) {
                }

                @Override
                public void onTouchMove(float x, float y) {
                    // New drag offset is the start offset plus pointer travel: dragStartX 10, down
                    // at x 100, moved to 130 gives 40, clamped to 30 if moveMaxX is 30.
                    float moveX = BaseElementView.this.dragStartX + x - BaseElementView.this.touchStartX;
                    float moveY = BaseElementView.this.dragStartY + y - BaseElementView.this.touchStartY;
                    if (BaseElementView.this.moveEnabled) {
                        if (moveX < BaseElementView.this.moveMinX) {
                            moveX = BaseElementView.this.moveMinX;
                        }
                        if (moveX > BaseElementView.this.moveMaxX) {
                            moveX = BaseElementView.this.moveMaxX;
                        }
                        if (moveY < BaseElementView.this.moveMinY) {
                            moveY = BaseElementView.this.moveMinY;
                        }
                        if (moveY > BaseElementView.this.moveMaxY) {
                            moveY = BaseElementView.this.moveMaxY;
                        }
                    }
                    // setPivot stores the drag offset and reapplies translation; it does not touch
                    // the View pivot.
                    BaseElementView.this.setPivot(moveX, moveY);
                }

                @Override
                public boolean isAnimated() {
                    return false;
                }

                @Override
                public void onSingleTap() {
                }

                @Override
                public void onDoubleTap() {
                }
            };
            // Registered with the engine right away, so the element accepts drags as soon as it is
            // parsed.
            this.engine.interactiveViews.add(this.touchListener);
        }
    }

    /**
     * Stores the factor first so setActive and setScript can later reapply it.
     */
    private void applyVisibility(float value) {
        this.visibilityValue = value;
        setVisibility(value);
    }

    /**
     * Publishes the final translation, after alignment, offsets and drag, divided by scale: x 100
     * with alignOffsetX 50 at scale 2 is stored as "25.0".
     */
    private void applyX(float actualX) {
        setTranslationX(actualX);
        if (this.elementName != null) {
            this.engine.setVariable(this.elementName + ".actual_x", "" + (getTranslationX() / this.engine.scale));
        }
    }

    private void applyY(float actualY) {
        setTranslationY(actualY);
        if (this.elementName != null) {
            this.engine.setVariable(this.elementName + ".actual_y", "" + (getTranslationY() / this.engine.scale));
        }
    }

    /**
     * True only when a parent group exists and reports clipping; then sizing follows the parent
     * group instead of this element's expressions.
     */
    private boolean usesParentGroup() {
        return this.parentGroup != null && this.parentGroup.isClipped();
    }

    /**
     * Every setter casts its argument to Float, so values must arrive boxed as in onValueChanged;
     * the three rotation setters add the matching extra rotation.
     */
    private void initAttributeSetters() {
        this.attributeSetters = new HashMap();

        this.attributeSetters.put("x", new ValueTransformer() {
            public Void apply(Float aFloat) {
                applyX(aFloat);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("y", new ValueTransformer() {
            public Void apply(Float aFloat) {
                applyY(aFloat);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("width", new ValueTransformer() {
            public Void apply(Float aFloat) {
                applyWidth(aFloat);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("height", new ValueTransformer() {
            public Void apply(Float aFloat) {
                applyHeight(aFloat);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("pivotX", new ValueTransformer() {
            public Void apply(Float aFloat) {
                BaseElementView.this.setPivotX(aFloat);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("pivotY", new ValueTransformer() {
            public Void apply(Float aFloat) {
                BaseElementView.this.setPivotY(aFloat);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("rotation", new ValueTransformer() {
            public Void apply(Float aFloat) {
                BaseElementView.this.setRotation(aFloat + BaseElementView.this.extraRotation);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("rotationX", new ValueTransformer() {
            public Void apply(Float aFloat) {
                BaseElementView.this.setRotationX(aFloat + BaseElementView.this.extraRotationX);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("rotationY", new ValueTransformer() {
            public Void apply(Float aFloat) {
                BaseElementView.this.setRotationY(aFloat + BaseElementView.this.extraRotationY);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("alpha", new ValueTransformer() {
            public Void apply(Float aFloat) {
                applyAlpha(aFloat);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("visibility", new ValueTransformer() {
            public Void apply(Float aFloat) {
                BaseElementView.this.applyVisibility(aFloat);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });

        this.attributeSetters.put("enableMove", new ValueTransformer() {
            public Void apply(Float aFloat) {
                BaseElementView.this.applyEnableMove(aFloat);
                return null;
            }

            @Override
            public Object transform(Object value) {
                return apply((Float) value);
            }
        });
    }

    /**
     * The argument passed to each factory is ignored; every call creates a new animation bound to
     * this view. The SourcesAnimation factory needs this view to be an ImageView2, because it
     * casts to one.
     */
    private void initAnimationFactories() {
        this.animationFactories = new HashMap();
        this.animationFactories.put("PositionAnimation", new ValueTransformer() {
            public Animation2 apply(String anim) {
                return new PositionAnimation(BaseElementView.this);
            }

            @Override
            public Object transform(Object value) {
                return apply((String) value);
            }
        });

        this.animationFactories.put("AlphaAnimation", new ValueTransformer() {
            public Animation2 apply(String anim) {
                return new AlphaAnimation2(BaseElementView.this);
            }

            @Override
            public Object transform(Object value) {
                return apply((String) value);
            }
        });

        this.animationFactories.put("SizeAnimation", new ValueTransformer() {
            public Animation2 apply(String anim) {
                return new SizeAnimation(BaseElementView.this);
            }

            @Override
            public Object transform(Object value) {
                return apply((String) value);
            }
        });

        this.animationFactories.put("RotationAnimation", new ValueTransformer() {
            public Animation2 apply(String anim) {
                return new RotationAnimation(BaseElementView.this);
            }

            @Override
            public Object transform(Object value) {
                return apply((String) value);
            }
        });

        this.animationFactories.put("SourcesAnimation", new ValueTransformer() {
            public Animation2 apply(String anim) {
                return new SourcesAnimation((ImageView2)BaseElementView.this);
            }

            @Override
            public Object transform(Object value) {
                return apply((String) value);
            }
        });
    }

    /**
     * Falls back to def only when the expression itself is null.
     */
    public String resolveName(Expression expression, String def) {
        return expression != null ? expression.name : def;
    }

    /**
     * Stores the offset, then reapplies both expression values so the overridden translation
     * setters add the new offset once.
     */
    @Override
    public void setPosition(float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
        setTranslationX(this.xExpression.getValue());
        setTranslationY(this.yExpression.getValue());
    }

    /**
     * Scales the view so its expression size fills the given size: parent width 300 over width 150
     * gives scale 2. The empty catch ignores any exception, such as from expressions not yet
     * created.
     */
    @Override
    public void setScale(float parentWidth, float parentHeight) {
        try {
            setScaleX(parentWidth / this.widthExpression.getValue());
            setScaleY(parentHeight / this.heightExpression.getValue());
        } catch (Exception e) {
        }
    }

    /**
     * Sets the drag offset, not the View pivot, and recomputes translation to include it.
     */
    @Override
    public void setPivot(float x, float y) {
        this.dragX = x;
        this.dragY = y;
        setTranslationX(this.xExpression.getValue());
        setTranslationY(this.yExpression.getValue());
    }

    /**
     * Writes fixed pixel values into the width and height expressions.
     */
    public void setPixelSize(int width, int height) {
        this.widthExpression.setValue(width);
        this.heightExpression.setValue(height);
    }

    /**
     * Reads events up to the END_TAG named endTag, trying each start tag as an animation first.
     * Returns true at that end tag or at a Mask or Paint tag, which stops parsing and leaves the
     * parser there; returns false at end of document or after an exception, which is printed.
     */
    protected boolean parseChildren(XmlPullParser parser, String endTag) {
        try {
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (eventType != XmlPullParser.START_TAG) {
                    // Closing tags of nested elements have other names and are skipped.
                    if (eventType == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                        if (getVisibility() == View.VISIBLE) {
                            // Animations start only after every child animation has been
                            // registered.
                            show();
                        }
                        return true;
                    }
                } else if (parseAnimation(parser) == null) {
                    // A Mask tag ends parsing with true either way, but starts the animations only
                    // when the view is visible.
                    if (parser.getName().equals("Mask")) {
                        if (getVisibility() != View.VISIBLE) {
                            return true;
                        }
                        show();
                        return true;
                    } else if (parser.getName().equals("Paint")) {
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    /**
     * Each size, pivot and rotation attribute has an alternate name used when the main one is
     * absent: w/width, h/height, pivotX/centerX, pivotY/centerY, rotation/angle, rotationX/angleX,
     * rotationY/angleY.
     */
    protected boolean parseAttributes(XmlPullParser parser) {
        this.elementName = parser.getAttributeValue(null, "name");
        this.xExpression = new Expression(this.engine, "x", parser.getAttributeValue(null, "x"), 0.0f, this, true);
        this.yExpression = new Expression(this.engine, "y", parser.getAttributeValue(null, "y"), 0.0f, this, true);
        this.align = parser.getAttributeValue(null, "align");
        this.alignV = parser.getAttributeValue(null, "alignV");

        String tmp = parser.getAttributeValue(null, "w");
        if(tmp == null) {
            tmp = parser.getAttributeValue(null, "width");
        }

        // Width and height get this view as listener through setListener after construction, not
        // through the constructor argument like the others.
        this.widthExpression = new Expression(this.engine, "width", tmp, 0.0f, null, true);
        this.widthExpression.setListener(this);

        tmp = parser.getAttributeValue(null, "h");
        if(tmp == null) {
            tmp = parser.getAttributeValue(null, "height");
        }
        this.heightExpression = new Expression(this.engine, "height", tmp, 0.0f, null, true);
        this.heightExpression.setListener(this);

        tmp = parser.getAttributeValue(null, "pivotX");
        if(tmp == null) {
            tmp = parser.getAttributeValue(null, "centerX");
        }

        this.pivotXExpression = new Expression(this.engine, "pivotX", tmp, 0.0f, this, true);

        tmp = parser.getAttributeValue(null, "pivotY");
        if(tmp == null) {
            tmp = parser.getAttributeValue(null, "centerY");
        }

        this.pivotYExpression = new Expression(this.engine, "pivotY", tmp, 0.0f, this, true);

        tmp = parser.getAttributeValue(null, "rotation");
        if (tmp == null) {
            tmp = parser.getAttributeValue(null, "angle");
        }
        this.rotationExpression = new Expression(this.engine, "rotation", tmp, 0.0f, this, false);

        tmp = parser.getAttributeValue(null, "rotationX");
        if(tmp == null) {
            tmp = parser.getAttributeValue(null, "angleX");
        }
        this.rotationXExpression = new Expression(this.engine, "rotationX", tmp, 0.0f, this, false);

        tmp = parser.getAttributeValue(null, "rotationY");
        if(tmp == null) {
            tmp = parser.getAttributeValue(null, "angleY");
        }
        this.rotationYExpression = new Expression(this.engine, "rotationY", tmp, 0.0f, this, false);

        // Default alpha 255 means fully opaque; default visibility 1 means shown.
        this.alphaExpression = new Expression(this.engine, "alpha", parser.getAttributeValue(null, "alpha"), 255.0f, this, false);
        if (parser.getAttributeValue(null, "category") == null) {
            this.categoryFlag = 1;
        }
        // Built with no listener and read once here, so later changes to the "active" expression
        // do not reach the view; only setActive changes it afterwards.
        this.active = new Expression(this.engine, "active", parser.getAttributeValue(null, "active"), 1.0f, null, false).getValue();
        this.visibilityExpression = new Expression(this.engine, "visibility", parser.getAttributeValue(null, "visibility"), 1.0f, this, false);
        // Runs last because its touch listener reads the width and height expressions created
        // above.
        parseMoveRect(parser);
        return true;
    }

    /**
     * Subclasses return true to size themselves to the parent group instead of their own
     * expressions.
     */
    protected boolean usesCustomMeasure() {
        return false;
    }

    /**
     * Re-measures with exact sizes only after the system's first measure. forceLayout makes
     * measure run again even with unchanged specs, and layout is always at (0, 0) because position
     * comes from translation.
     */
    protected void measureAndLayout() {
        int actualWidth;
        float actualHeight;
        if (this.measured) {
            if (usesCustomMeasure() || usesParentGroup()) {
                actualWidth = MeasureSpec.makeMeasureSpec((int) this.parentGroup.getWidth(), MeasureSpec.EXACTLY);
                actualHeight = this.parentGroup.getHeight();
            } else {
                actualWidth = MeasureSpec.makeMeasureSpec((int) this.widthExpression.getValue(), MeasureSpec.EXACTLY);
                actualHeight = this.heightExpression.getValue();
            }
            int actualHeightSpec = MeasureSpec.makeMeasureSpec((int) actualHeight, MeasureSpec.EXACTLY);
            forceLayout();
            measure(actualWidth, actualHeightSpec);
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /**
     * Recomputes only the property named; the alpha and visibility names come from their
     * expressions, so a renamed expression is still matched. Alpha and visibility reuse the stored
     * alphaFraction and visibilityValue instead of reevaluating.
     */
    @Override
    public void setScript(String name) {
        if (name.equals("x")) {
            setTranslationX(this.xExpression.getValue());
        } else if (name.equals("y")) {
            setTranslationY(this.yExpression.getValue());
        } else if (name.equals(resolveName(this.alphaExpression, "alpha"))) {
            setAlpha((this.alphaFraction * this.extraAlpha) / 255.0f);
        } else if (name.equals("rotation")) {
            setRotation(this.rotationExpression.getValue() + this.extraRotation);
        } else if (name.equals("rotationX")) {
            setRotationX(this.rotationXExpression.getValue() + this.extraRotationX);
        } else if (name.equals("rotationY")) {
            setRotationY(this.rotationYExpression.getValue() + this.extraRotationY);
        } else if (name.equals(resolveName(this.visibilityExpression, "visibility"))) {
            setVisibility(this.visibilityValue);
        }
    }

    @Override
    public LayoutEngine getEngineUtil() {
        return this.engine;
    }

    /**
     * Returns 0 before parseAttributes has created the expression; the other three getters do the
     * same.
     */
    public float getHeightValue() {
        if (this.heightExpression != null) {
            return this.heightExpression.getValue();
        }
        return 0.0f;
    }

    @Override
    public String getName() {
        return this.elementName;
    }

    public LkGroup getParentGroup() {
        return this.parentGroup;
    }

    public float getWidthValue() {
        if (this.widthExpression != null) {
            return this.widthExpression.getValue();
        }
        return 0.0f;
    }

    public float getXValue() {
        if (this.xExpression != null) {
            return this.xExpression.getValue();
        }
        return 0.0f;
    }

    public float getYValue() {
        if (this.yExpression != null) {
            return this.yExpression.getValue();
        }
        return 0.0f;
    }

    /**
     * Ignores the specs offered by the parent and forces an exact size from the expressions or the
     * parent group; setting measured enables later measureAndLayout calls.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int actualWidth;
        float actualHeight;
        if (usesCustomMeasure() || usesParentGroup()) {
            actualWidth = MeasureSpec.makeMeasureSpec((int) this.parentGroup.getWidth(), MeasureSpec.EXACTLY);
            actualHeight = this.parentGroup.getHeight();
        } else {
            actualWidth = MeasureSpec.makeMeasureSpec((int) this.widthExpression.getValue(), MeasureSpec.EXACTLY);
            actualHeight = this.heightExpression.getValue();
        }
        super.onMeasure(actualWidth, MeasureSpec.makeMeasureSpec((int) actualHeight, MeasureSpec.EXACTLY));
        this.measured = true;
    }

    /**
     * Touches are handled through the engine's interactiveViews list, not through View touch
     * events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Reapplies the stored visibility factor so the new active value takes effect at once.
     */
    @Override
    public void setActive(float value) {
        this.active = value;
        setVisibility(this.visibilityValue);
    }

    /**
     * Every alpha path ends here; the value is scaled by the parent group's total alpha over 255,
     * so 0.5 with a parent total of 128 gives about 0.251, and 0.5 with no parent stays 0.5.
     */
    @Override
    public void setAlpha(float value) {
        super.setAlpha((value * (this.parentGroup != null ? this.parentGroup.getTotalAlpha() : 255.0f)) / 255.0f);
    }

    /**
     * Combines the new factor with the stored alpha fraction: fraction 0.5 and alpha 128 pass
     * about 0.251 on to setAlpha.
     */
    @Override
    public void setExtraAlpha(float alpha) {
        this.extraAlpha = alpha;
        setAlpha((this.alphaFraction * alpha) / 255.0f);
    }

    /**
     * Stored so later rotation expression updates keep adding it, then applied right away.
     */
    @Override
    public void setExtraRotation(float rotation) {
        this.extraRotation = rotation;
        setRotation(this.rotationExpression.getValue() + rotation);
    }

    @Override
    public void setExtraRotationX(float rotation) {
        this.extraRotationX = rotation;
        setRotationX(this.rotationXExpression.getValue() + rotation);
    }

    @Override
    public void setExtraRotationY(float rotation) {
        this.extraRotationY = rotation;
        setRotationY(this.rotationYExpression.getValue() + rotation);
    }

    /**
     * The group must not be null; this view registers as one of its listeners.
     */
    public void setParentGroup(LkGroup parentGroup) {
        this.parentGroup = parentGroup;
        parentGroup.addListener(this);
    }

    /**
     * Adds the parent group's rotation: parent 30 plus element 15 gives 45 degrees.
     */
    @Override
    public void setRotation(float rotation) {
        super.setRotation((this.parentGroup != null ? this.parentGroup.getRotation() : 0.0f) + rotation);
    }

    @Override
    public void setRotationX(float rotation) {
        super.setRotationX((this.parentGroup != null ? this.parentGroup.getRotationX() : 0.0f) + rotation);
    }

    @Override
    public void setRotationY(float rotation) {
        super.setRotationY((this.parentGroup != null ? this.parentGroup.getRotationY() : 0.0f) + rotation);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void setSource(String str) {
    }

    // Position = expression value minus alignment offset, plus layout offset, drag offset and parent group offset
    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(((((translationX - this.alignOffsetX) + this.offsetX) + this.dragX) + (this.parentGroup != null ? this.parentGroup.getX() : 0.0f)));
    }

    /**
     * Same sum as setTranslationX, using the vertical alignment offset, offsetY, dragY and the
     * parent's y.
     */
    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(((((translationY - this.alignOffsetY) + this.offsetY) + this.dragY) + (this.parentGroup != null ? this.parentGroup.getY() : 0.0f)));
    }

    /**
     * The element is shown when visibility times categoryFlag times active times the parent's
     * alpha is non-zero. Only exactly zero hides it, so visibility 0.3 still shows it without
     * dimming. Hiding uses INVISIBLE, keeping its layout space, and each outcome starts or stops
     * the animations and publishes ".visibility" as "1" or "0".
     */
    @Override
    public void setVisibility(final float visibility) {
        if (Thread.currentThread() == this.engine.mainThread) {
            Float displayOpacity = Float.valueOf(((visibility * ((float) this.categoryFlag)) * this.active) * (this.parentGroup != null ? this.parentGroup.getAlpha() : 1.0f));
            if (displayOpacity.floatValue() == 0.0f) {
                super.setVisibility(View.INVISIBLE);
                hide();
                if (this.elementName != null) {
                    this.engine.setVariable(this.elementName + ".visibility", "0");
                }
            } else {
                super.setVisibility(View.VISIBLE);
                show();
                if (this.elementName != null) {
                    this.engine.setVariable(this.elementName + ".visibility", "1");
                }
            }
        } else {
            // View state may only change on the engine's main thread
            this.engine.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only the visibility argument is captured; categoryFlag, active and the
                    // parent are read when the posted task runs, not when it was posted.
                    Float displayOpacity = Float.valueOf(((visibility * ((float) categoryFlag)) * active) * (parentGroup != null ? parentGroup.getAlpha() : 1.0f));
                    if (displayOpacity.floatValue() == 0.0f) {
                        BaseElementView.super.setVisibility(View.INVISIBLE);
                        hide();
                        if (elementName != null) {
                            engine.setVariable(elementName + ".visibility", "0");
                            return;
                        }
                        return;
                    }
                    BaseElementView.super.setVisibility(View.VISIBLE);
                    show();
                    if (elementName != null) {
                        engine.setVariable(elementName + ".visibility", "1");
                    }
                }
            });
        }
    }
}
