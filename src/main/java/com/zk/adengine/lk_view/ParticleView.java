/*
 * Emits particles where a finger drags and draws one bitmap scaled into each particle's rectangle.
 * parseAttributes builds the size, count, speed, radius and shrink expressions and binds the
 * bitmap source. When set_path is 1 it also reads Range rectangles that limit where particles may
 * spawn. A touch listener on the root layout watches drags: the first move past 40 pixels adds
 * this view to the root layout and sets pendingDetach, and later moves spawn particles at the
 * finger. A background UpdateThread steps ParticleSimulator every 50 ms and requests redraws, then
 * stops and removes the view once the list is empty. The particle list is the lock shared by
 * spawning, stepping and drawing.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_interfaces.AdAnimator;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;

public class ParticleView extends View implements TouchListener, Expression.ExpressionListener {
    /**
     * Range rectangles in view pixels, already multiplied by host.scale; they are filled only when
     * set_path is 1.
     */
    private List rects;
    private List particles;
    private AdAnimator bitmapSource;
    private ParticleSimulator simulator;
    private Expression widthExp;
    private Expression countExp;
    private Expression heightExp;
    /**
     * True while an UpdateThread is looping; it is set and cleared only while the particles lock
     * is held.
     */
    private boolean running = false;
    /**
     * Device width in pixels; the simulator divides it to get particle lifetimes and movement
     * radii.
     */
    public int density;
    public Expression speekSecExp;
    public Expression moveRadiusExp;
    public Expression reduceSizeExp;
    public Expression setPathExp;
    protected LayoutEngine host;
    /**
     * True from when the touch handler adds this view to the root layout until the update thread
     * removes it after the last particle is gone.
     */
    private boolean pendingDetach = false;
    /**
     * Position of the last ACTION_DOWN, used for the 40 pixel drag test.
     */
    private float touchStartX;
    private float touchStartY;

    @Override
    public void onTouchUp(float x, float y) {
    }

    @Override
    public void onValueChanged(String name, float value) {
    }

    public ParticleView(LayoutEngine outer) {
        super(outer.context);
        this.host = outer;
        this.density = LayoutEngine.deviceWidth;
        this.initialize();
    }

    private void initialize() {
        // The list is touched by the touch callback, the update thread and onDraw. Compound steps
        // also lock on the list object itself.
        this.particles = Collections.synchronizedList(new ArrayList());
        this.rects = new ArrayList();
        this.simulator = new ParticleSimulator();
        host.rootLayout.addTouchListener(new TouchHandler());
        // A software layer lets the shared paint's BlurMaskFilter take effect, since
        // hardware-accelerated canvases did not apply it on older Android releases.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Spawning and the running check happen under the list lock so that an update thread starts
     * only when none is active. That thread clears running and exits once the list empties again.
     */
    private void addParticles(float offsetX, float offsetY) {
        synchronized (this.particles) {
            this.spawnParticles(offsetX, offsetY);
            if (!this.running) {
                this.running = true;
                new UpdateThread().start();
            }
        }
    }

    /**
     * Reads forward to a PathData element and collects its Range rectangles through parseRanges.
     * It returns true once PathData or the enclosing tagName element closes. If parseRanges
     * returns false, scanning continues. It returns false at end of document or when an exception
     * is thrown.
     */
    private boolean parsePathData(XmlPullParser parser, String tagName) {
        try {
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals("PathData")) {
                    if (this.parseRanges(parser, "PathData")) {
                        return true;
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(tagName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    private void spawnParticles(float x, float y) {
        synchronized (this.particles) {
            // count is re-evaluated on each pass and truncated, so the default 6 spawns six
            // particles and a value below 1 spawns none.
            for (int i = 0; i < (int) this.countExp.getValue(); ++i) {
                ViewBounds point = new ViewBounds();
                point.offsetX = x;
                point.offsetY = y;
                // scaleX comes from the expression built from the "w" attribute and scaleY from
                // "h". With the 60 defaults, each particle starts as a 60×60 rectangle whose
                // top-left corner is at the touch point.
                point.scaleX = this.heightExp.getValue();
                point.scaleY = this.widthExp.getValue();
                point.clipRect = new Rect((int) x, (int) y, (int) (x + point.scaleX), (int) (y + point.scaleY));
                point.strokePaint = this.simulator.getPaint();
                this.particles.add(point);
            }
        }
    }

    /**
     * Each Range's rect attribute is "left,top,right,bottom" multiplied by host.scale; for
     * example, "10,20,110,70" at scale 2 becomes (20, 40, 220, 140). Values without exactly four
     * parts are skipped. A part that fails to parse ends parsing with false, and the rectangles
     * added before it are kept.
     */
    private boolean parseRanges(XmlPullParser parser, String tagName) {
        try {
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals("Range")) {
                    String rectData = parser.getAttributeValue(null, "rect");
                    if (!TextUtils.isEmpty(rectData)) {
                        String[] coords = rectData.split(",");
                        if (coords.length == 4) {
                            Rect clipRect = new Rect();
                            clipRect.left = (int) (Float.parseFloat(coords[0]) * this.host.scale);
                            clipRect.top = (int) (Float.parseFloat(coords[1]) * this.host.scale);
                            clipRect.right = (int) (Float.parseFloat(coords[2]) * this.host.scale);
                            clipRect.bottom = (int) (Float.parseFloat(coords[3]) * this.host.scale);
                            this.rects.add(clipRect);
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG && parser.getName().equals(tagName)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Edges are inclusive. An empty list gives false, so with set_path 1 and no Range nothing
     * spawns.
     */
    private boolean isInRange(float x, float y) {
        if (this.rects.size() > 0) {
            Iterator iterator = this.rects.iterator();
            while (iterator.hasNext()) {
                Rect rect = (Rect) iterator.next();
                if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean acceptTouch(float x, float y) {
        // Spawning is driven by TouchHandler, so this callback accepts every point and the other
        // TouchListener callbacks do nothing.
        return true;
    }

    @Override
    public void onTouchDown(float x, float y) {
    }

    @Override
    public void onTouchMove(float x, float y) {
    }

    @Override
    public void onTouchCancel(float x, float y) {
    }

    /**
     * Each attribute becomes an Expression with a default: w and h 60, count 6, speek_sec 2.5,
     * move_radius 16, reduce_size 3 and set_path 0. The method returns true in every case.
     */
    public boolean parseAttributes(XmlPullParser parser, String tagName) {
        String widthStr = parser.getAttributeValue(null, "w");
        String heightStr = parser.getAttributeValue(null, "h");
        String countStr = parser.getAttributeValue(null, "count");
        String moveRadiusStr = parser.getAttributeValue(null, "move_radius");
        String speedStr = parser.getAttributeValue(null, "speek_sec");
        String reduceStr = parser.getAttributeValue(null, "reduce_size");
        String setPathStr = parser.getAttributeValue(null, "set_path");
        String srcStr = parser.getAttributeValue(null, "src");

        // 初始化表达式
        this.heightExp = new Expression(this.host, "w", widthStr, 60.0f, this, true);
        this.widthExp = new Expression(this.host, "h", heightStr, 60.0f, this, true);
        this.countExp = new Expression(this.host, "count", countStr, 6.0f, this, false);
        this.speekSecExp = new Expression(this.host, "speek_sec", speedStr, 2.5f, this, true);
        this.moveRadiusExp = new Expression(this.host, "move_radius", moveRadiusStr, 16.0f, this, true);
        this.reduceSizeExp = new Expression(this.host, "reduce_size", reduceStr, 3.0f, this, true);
        this.setPathExp = new Expression(this.host, "set_path", setPathStr, 0.0f, this, false);

        // 初始化图片
        if (!TextUtils.isEmpty(srcStr)) {
            // A src starting with '@' names an entry in host.variables, and that entry's value is
            // bound instead of the literal string.
            if (srcStr.charAt(0) == '@') {
                srcStr = this.host.variables.getValue(srcStr.substring(1));
            }
            this.bitmapSource = this.host.createBinding(srcStr, this, 3);
        }

        // 如果设置了路径，解析路径数据
        if (this.setPathExp.getValue() == 1.0f) {
            this.parsePathData(parser, tagName);
        }
        return true;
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

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An update thread still running then finds the list empty on its next step, stops, and
        // removes the view if pendingDetach is set.
        this.particles.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Holding the lock keeps the update thread from moving or removing particles mid-loop.
        // Nothing is drawn while the bitmap is missing or recycled.
        synchronized (this.particles) {
            Bitmap bitmap = this.bitmapSource != null ? this.bitmapSource.getBitmap() : null;
            if (bitmap != null && !bitmap.isRecycled()) {
                int i;
                for (i = 0; i < this.particles.size(); ++i) {
                    ViewBounds point = (ViewBounds) this.particles.get(i);
                    canvas.drawBitmap(bitmap, null, point.clipRect, point.strokePaint);
                }
            }
        }
    }

    /**
     * Steps the simulation until no particles are left, then clears running so the next
     * addParticles starts a new thread.
     */
    private class UpdateThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (ParticleView.this.running) {
                // Stepping and the emptiness check share one lock hold, so addParticles cannot add
                // particles in between and then find running still true after this thread has
                // decided to stop.
                synchronized (ParticleView.this.particles) {
                    ParticleView.this.simulator.updateParticles(ParticleView.this.particles, ParticleView.this);
                    if (ParticleView.this.particles.size() == 0) {
                        ParticleView.this.running = false;
                        if (ParticleView.this.pendingDetach) {
                            // Undoes the addChildView done by the touch handler; clearing
                            // pendingDetach lets the next drag add the view again.
                            ParticleView.this.host.rootLayout.removeChildView(ParticleView.this);
                            ParticleView.this.pendingDetach = false;
                        }
                        // A final redraw clears the last frame of particles.
                        ParticleView.this.postInvalidate();
                        return;
                    }
                }
                ParticleView.this.postInvalidate();
                try {
                    // Each 50 ms step adds speek_sec to progress and reduce_size to the shrink.
                    // With the defaults a 60-pixel particle reaches zero after 20 steps, about one
                    // second, unless its lifetime ends sooner: a lifetime of 20 at speed 2.5 ends
                    // after 8 steps.
                    Thread.sleep(50L);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Listener on the root layout; it returns true for every event.
     */
    private class TouchHandler implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    ParticleView.this.touchStartX = event.getX();
                    ParticleView.this.touchStartY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.handleMove(event);
            }
            return true;
        }

        private void handleMove(MotionEvent event) {
            float currentX = event.getX();
            float currentY = event.getY();
            float dx = currentX - ParticleView.this.touchStartX;
            float dy = currentY - ParticleView.this.touchStartY;
            // A drag counts once the finger is more than 40 pixels from the down point along
            // either axis.
            float slop = 40.0f;
            if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                // The first such move adds this view to the root layout if no ParticleView is a
                // child yet, then returns without spawning. If one is already a child while
                // pendingDetach is false, the move does nothing.
                if (!ParticleView.this.pendingDetach) {
                    boolean attached = false;
                    int count = ParticleView.this.host.rootLayout.getChildCount();

                    for (int i = 0; i < count; ++i) {
                        View child = ParticleView.this.host.rootLayout.getChildAt(i);
                        if (child instanceof ParticleView) {
                            attached = true;
                        }
                    }

                    if (!attached) {
                        ParticleView.this.host.rootLayout.addChildView(ParticleView.this);
                        ParticleView.this.pendingDetach = true;
                        return;
                    }
                } else {
                    // With set_path 1, only points inside a Range rectangle spawn particles.
                    if (ParticleView.this.setPathExp != null && ParticleView.this.setPathExp.getValue() == 1.0f) {
                        if (ParticleView.this.isInRange(currentX, currentY)) {
                            ParticleView.this.addParticles(currentX, currentY);
                        }
                    } else {
                        ParticleView.this.addParticles(currentX, currentY);
                    }
                }
            }
        }
    }
}
