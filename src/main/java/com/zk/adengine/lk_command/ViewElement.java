/*
 * Touch region for a layout element. parseElement reads x, y, w, h and visibility expressions with
 * this object as their listener, computes bounds, reads Trigger, Normal and Pressed children until
 * the end tag, and then registers itself with the host group. Touch-down runs "down" triggers and
 * shows the pressed panel. Touch-up and single tap run "up" or "click" triggers and restore the
 * normal panel, and double tap runs "double" triggers only. The visibility expression and pause or
 * stop commands set the disabled flag, and other expression changes recompute bounds.
 */
package com.zk.adengine.lk_command;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.Playable;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;
import com.zk.adengine.lk_unlock.UnlockGroupPanel;
import com.zk.adengine.lk_view.LkGroup;

public class ViewElement implements Expression.ExpressionListener, TouchListener, Playable {
    protected Expression visibilityExpr;
    protected RectF bounds;
    protected LkGroup host;
    protected boolean disabled;
    protected String elementName;
    protected LayoutEngine context;
    protected Expression heightExpr;
    protected Expression xExpr;
    protected Expression widthExpr;
    protected Expression yExpr;
    protected UnlockGroupPanel pressedState;
    protected UnlockGroupPanel normalState;
    protected ArrayList triggers;

    /**
     * A change reported under the visibility expression's name sets disabled when the value is 0
     * or less, e.g. 0 disables and 1 enables; any other change, including a null name, recomputes
     * bounds.
     */
    @Override
    public void onValueChanged(String name, float value) {
        if (name == null || !name.equals(resolveAttribute(visibilityExpr, "visibility"))) {
            updateBounds();
        } else {
            disabled = !(value > 0.0f);
        }
    }

    public ViewElement(LayoutEngine engine) {
        context = engine;
        bounds = new RectF();
        triggers = new ArrayList();
    }

    /**
     * Panels are parented to whatever setHost gave before parseElement, possibly null; a panel
     * that fails to parse is dropped and left null.
     */
    private void parseChild(XmlPullParser parser) {
        if ("Trigger".equals(parser.getName())) {
            CommandBlock command = new CommandBlock(context);
            if (command.parse(parser, "Trigger")) {
                triggers.add(command);
            }
        } else if (parser.getName().equals("Normal")) {
            normalState = new UnlockGroupPanel(context);
            normalState.setParentGroup(host);
            if (!normalState.parseUntilTag(parser, "Normal")) {
                normalState = null;
            }
        } else if (parser.getName().equals("Pressed")) {
            pressedState = new UnlockGroupPanel(context);
            pressedState.setParentGroup(host);
            if (!pressedState.parseUntilTag(parser, "Pressed")) {
                pressedState = null;
            }
        }
    }

    public boolean parseElement(XmlPullParser parser, String endElement) {
        try {
            elementName = parser.getAttributeValue(null, "name");
            // Position and size default to 0 and report to this listener; visibility defaults to 1
            // and is named "visibility", the name onValueChanged matches against.
            xExpr = new Expression(context, null, parser.getAttributeValue(null, "x"), 0.0f, this, true);
            yExpr = new Expression(context, null, parser.getAttributeValue(null, "y"), 0.0f, this, true);
            widthExpr = new Expression(context, null, parser.getAttributeValue(null, "w"), 0.0f, this, true);
            heightExpr = new Expression(context, null, parser.getAttributeValue(null, "h"), 0.0f, this, true);
            visibilityExpr = new Expression(context, "visibility", parser.getAttributeValue(null, "visibility"), 1.0f, this, false);
            // Bounds are computed once here; later changes arrive through onValueChanged.
            updateBounds();
            // Reads children until the closing endElement; reaching the document end returns false
            // without registering with the host.
            while (true) {
                int eventType = parser.next();
                if (eventType == 1) {
                    return false;
                }
                if (eventType == 2) {
                    parseChild(parser);
                } else if (eventType == 3 && parser.getName().equals(endElement)) {
                    // The starting visual state shows the normal panel and hides the pressed one.
                    if (normalState != null) {
                        normalState.show();
                    }
                    if (pressedState != null) {
                        pressedState.hide(true);
                    }
                    if (host != null) {
                        host.addCommand(this);
                    }
                    return true;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean acceptTouch(float x, float y) {
        // bounds already include the host offset from updateBounds, so x and y are expected in the
        // same coordinates as the host position.
        return bounds.contains(x, y);
    }

    @Override
    public void onTouchUp(float x, float y) {
        // Triggers run before the panels switch back to the normal state.
        Iterator iterator = triggers.iterator();
        while (iterator.hasNext()) {
            CommandBlock command = (CommandBlock) iterator.next();
            if (command.action != null && command.action.equals("up")) {
                command.execute();
            }
        }
        if (pressedState != null) {
            pressedState.hide(true);
        }
        if (normalState != null) {
            normalState.show();
        }
    }

    @Override
    public void onTouchDown(float x, float y) {
        Iterator iterator = triggers.iterator();
        while (iterator.hasNext()) {
            CommandBlock command = (CommandBlock) iterator.next();
            if (command.action != null && command.action.equals("down")) {
                command.execute();
            }
        }
        if (pressedState != null) {
            pressedState.show();
        }
        if (normalState != null) {
            normalState.hide(true);
        }
    }

    @Override
    public void onTouchMove(float x, float y) {
    }

    @Override
    public void onTouchCancel(float x, float y) {
    }

    public String resolveAttribute(Expression expression, String val) {
        return expression != null ? expression.name : val;
    }

    public void updateBounds() {
        // Does nothing until all four expressions exist, so calls before parseElement leave bounds
        // empty.
        if (xExpr != null && yExpr != null && widthExpr != null && heightExpr != null) {
            // E.g. x 10, y 20, w 100 and h 50 give the rectangle from 10,20 to 110,70, which is
            // then shifted by the host's position.
            bounds.set(xExpr.evaluate(), yExpr.evaluate(), xExpr.evaluate() + widthExpr.evaluate(), yExpr.evaluate() + heightExpr.evaluate());
            if (host != null) {
                bounds.offset(host.getX(), host.getY());
            }
        }
    }

    public void setHost(LkGroup group) {
        host = group;
    }

    /**
     * Reports true while disabled or while a host exists with alpha other than 1; with no host and
     * not disabled, it reports false.
     */
    @Override
    public boolean isAnimated() {
        if (disabled) {
            return true;
        }
        if (host == null || host.getAlpha() == 1.0f) {
            return false;
        }
        return true;
    }

    @Override
    public void onSingleTap() {
        Iterator iterator = triggers.iterator();
        while (iterator.hasNext()) {
            CommandBlock command = (CommandBlock) iterator.next();
            if (command.action != null && command.action.equals("click")) {
                command.execute();
            }
        }
        if (pressedState != null) {
            pressedState.hide(true);
        }
        if (normalState != null) {
            normalState.show();
        }
    }

    @Override
    public void play(String id) {
    }

    /**
     * "true" enables, "false" disables and "toggle" flips the flag; any other value leaves it
     * unchanged. BaseCommand routes its visibility property here.
     */
    @Override
    public void pause(String id) {
        if (id.equals("true")) {
            disabled = false;
        } else if (id.equals("false")) {
            disabled = true;
        } else if (id.equals("toggle")) {
            if (disabled) {
                disabled = false;
            } else {
                disabled = true;
            }
        }
    }

    /**
     * BaseCommand routes its clickable property here; it behaves exactly like pause.
     */
    @Override
    public void stop(String id) {
        pause(id);
    }

    @Override
    public void onDoubleTap() {
        Iterator iterator = triggers.iterator();
        while (iterator.hasNext()) {
            CommandBlock command = (CommandBlock) iterator.next();
            if (command.action != null && command.action.equals("double")) {
                command.execute();
            }
        }
    }

    @Override
    public String getName() {
        return elementName;
    }
}
