/*
 * Provides a touch-aware container element whose background is either a parsed color or a bitmap
 * binding drawn beneath the normal view content. Touches are refused as a whole while the element
 * is disabled through stop, or when they fall inside the rectangle of the engine's "jump" element,
 * which is looked up again at each ACTION_DOWN. With viewlistener="1" it reports its first
 * completed global layout to engine.host as an onGlobalLayout event, and it clears its children
 * when detached from the window.
 */
package com.zk.adengine.lk_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_interfaces.AdAnimator;
import com.zk.adengine.lk_sdk.LayoutEngine;

public class ClickableFrameView extends BaseElementView {

    private boolean clickable = true;
    private AdAnimator imageSource;
    private Rect jumpRect = null;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public ClickableFrameView(LayoutEngine host) {
        super(host);
    }

    /**
     * Picks the engine's rectangle lookup that matches the view's type; a null view or any other
     * type yields null, which turns off the jump check.
     */
    private Rect resolveRect(View view) {
        if (view instanceof BaseElementView) {
            return engine.getRect((BaseElementView) view);
        }
        if (view instanceof MediaContainerView) {
            return engine.getVideoRect((MediaContainerView) view);
        }
        return null;
    }

    // Touches that land on the "jump" element are not handled by this frame.
    private boolean isInsideJump(MotionEvent event) {
        // The jump rectangle is resolved only when a gesture starts and reused for its move and up
        // events. The touch point is in this view's coordinates.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View found = engine.findChildView("jump");
            jumpRect = resolveRect(found);
        }

        if (this.jumpRect != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (this.jumpRect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        int myVisibility = getVisibility();
    }

    // With "1", reports the first global layout once to the host and then unregisters itself.
    private void setViewListener(String value) {
        try
        {
            if (!TextUtils.isEmpty(value) && "1".equals(value)){
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                    try
                    {
                        // If the engine or its host is still missing, the listener stays
                        // registered and tries again on the next layout pass.
                        if (engine != null && engine.host != null) {
                            Map<String, String> map = new HashMap<>();
                            if (!TextUtils.isEmpty(elementName)) {
                                map.put("name", elementName);
                            }
                            map.put("type", "onGlobalLayout");
                            engine.host.onViewShown(ClickableFrameView.this, map);
                            // Unregistering after the first report makes it fire once; the field
                            // is then cleared.
                            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                            layoutListener = null;
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    }
                };

                getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Returns false if attribute parsing, background setup or child parsing fails; an empty bg
     * throws at charAt inside the try and also yields false.
     */
    public boolean parseXml(XmlPullParser parser, String tag) {
        try {
            parseAttributes(parser);
            String viewlistener = parser.getAttributeValue(null, "viewlistener");
            setViewListener(viewlistener);
            String bg = parser.getAttributeValue(null, "bg");
            if (bg != null) {
                // A leading '#' marks a color literal; any other value is handed to the engine as
                // a binding source.
                if (bg.charAt(0) == '#') {
                    setBackgroundColor(Color.parseColor(bg));
                } else {
                    imageSource = engine.createBinding(bg, this, 3);
                }
            }
            boolean result = parseChildren(parser, tag);
            if (result == false) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The bound bitmap is drawn at the origin before super.draw, so the background and
        // children paint over it.
        if (imageSource != null && imageSource.getBitmap() != null) {
            canvas.drawBitmap(imageSource.getBitmap(), 0.0f, 0.0f, null);
        }
        super.draw(canvas);
    }

    public interface OnFrameVisibilityListener {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed by this frame and all its children.
        if (!this.clickable) {
            return false;
        }
        if (isInsideJump(ev)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setFrameVisibilityChanged(OnFrameVisibilityListener listener) {
    }

    // Accepts "true", "false" or "toggle"; any other value leaves the state unchanged.
    @Override
    public void stop(String value) {
        boolean newState;
        // Example: "toggle" on an enabled frame disables it, and a second "toggle" enables it
        // again.
        if (value.equals("true")) {
            newState = true;
        } else if (value.equals("false")) {
            newState = false;
        } else if (!value.equals("toggle")) {
            return;
        } else {
            newState = !this.clickable;
        }
        this.clickable = newState;
    }

    @Override
    public boolean isClickable() {
        return this.clickable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Children are removed on detach; any failure doing so is ignored.
            if (getChildCount() > 0) {
                removeAllViews();
            }
        }catch (Throwable e)
        {

        }

    }
}
