/*
 * Routes touch input on an ad layout to the engine's interactive targets and to its host.
 * onInterceptTouchEvent sees each down first, stamps per-target down times in touchTimes and sorts
 * the hit targets into curClickable and doubleTapTargets. onTouchEvent then reports down, move, up
 * and cancel to the host, publishes scaled touch variables through sdk.setVariable, and drives the
 * targets. On each up, dispatchTouchEvent collects quick-tap targets into pendingTargets; a
 * main-looper handler later delivers onSingleTap to them, so a following double tap can remove
 * them first. A GestureDetector fed from the touch listener list reports long presses and flings
 * to the host.
 */
package com.zk.adengine.lk_view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.AdElement;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;
import com.zk.adengine.lk_unlock.SlideUnlockView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ViewGroup that sorts touches on sdk.interactiveViews: a down on a target within 300 ms of its
 * previous down is a double tap and gets onDoubleTap; otherwise targets get down, move and up calls.
 */
public class TouchLayout extends ViewGroup {

    /**
     * Engine that supplies the context, main thread and handler, interactive views, scale,
     * variables and host callbacks.
     */
    private LayoutEngine sdk;

    /**
     * Uses a bounce interpolator; computeScroll copies its running position into this view's
     * translation.
     */
    private Scroller scroller;

    /**
     * Set only on the first down, while it is still 0.
     */
    private long downTime = 0;

    /**
     * Id of pointer 0 at ACTION_DOWN; later events are dispatched only while that pointer sits at
     * index 0.
     */
    private int activePointerId;

    /**
     * Raw position of the last up, kept with lastY so onFling can finish SlideUnlockView targets
     * there.
     */
    private float lastX = 0.0F;

    private float lastY = 0.0F;

    private Handler handler;

    /**
     * Copy-on-write, like the other target lists, so removes made during a loop do not disturb
     * that loop.
     */
    private List<TouchListener> pendingTargets;

    /**
     * Rebuilt on every down; holds the targets for which that down counts as a double tap.
     */
    private List<TouchListener> doubleTapTargets;

    /**
     * Targets hit by the latest down; they receive the later move, up and cancel calls.
     */
    private List<TouchListener> curClickable;

    /**
     * Each listener gets every event that reaches onTouchEvent, with a null view.
     */
    private ArrayList<OnTouchListener> touchListeners;

    private GestureDetector gestureDetector;

    /**
     * Children in add order, updated at once even when the matching addView or removeView is
     * posted.
     */
    private ArrayList<View> childViews;

    private boolean flinged;

    private boolean longPressed;

    /**
     * Uptime of each target's last down. Entries are added and removed together with curClickable
     * membership in onInterceptTouchEvent.
     */
    private HashMap<TouchListener, Long> touchTimes;

    /**
     * Raw down position, used for the 10dp move check.
     */
    private float downX, downY;

    //裁剪矩形范围
    private Rect clipRect;

    /**
     * Before the posted setupGestures runs, gestureDetector is null and no gesture listener is
     * registered.
     */
    public TouchLayout(LayoutEngine sdk) {
        super(sdk.context);
        this.sdk = sdk;
        childViews = new ArrayList<View>();
        curClickable = new CopyOnWriteArrayList<>();
        touchTimes = new HashMap<TouchListener, Long>();
        doubleTapTargets = new CopyOnWriteArrayList<TouchListener>();
        pendingTargets = new CopyOnWriteArrayList<TouchListener>();
        touchListeners = new ArrayList<OnTouchListener>();
        // 0: reset pending targets, 1: clear targets and close, 2: deliver a delayed touch up
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Case 0 runs 300 ms after an up; a double tap in between has already taken its
                // targets out of pendingTargets.
                switch (msg.what) {
                    case 0:
                        try {
                            if (!pendingTargets.isEmpty()) {
                                for (TouchListener tl : pendingTargets) {
                                    tl.onSingleTap();
                                }
                            }
                        } catch (Throwable e) {
                        }
                        break;
                    // Clears both tap lists and closes the host; onTouchMove and onTouchUp remove
                    // this message when it is queued.
                    case 1:
                        if (doubleTapTargets != null) {
                            doubleTapTargets.clear();
                        }
                        if (pendingTargets != null) {
                            pendingTargets.clear();
                        }
                        if (sdk != null && sdk.host != null) {
                            sdk.host.onClose();
                        }
                        break;
                    // Ends the gesture for curClickable with a move and an up at the stored point;
                    // skipped only when both tap lists are non-empty.
                    case 2:
                        try {
                            if (doubleTapTargets.isEmpty() || pendingTargets.isEmpty()) {
                                for (TouchListener tl : curClickable) {
                                    TouchPoint tp = (TouchPoint) msg.obj;
                                    tl.onTouchMove(tp.touchX, tp.touchY);
                                    tl.onTouchUp(tp.touchX, tp.touchY);
                                }
                            }
                        } catch (Throwable e) {
                        }
                        break;
                }
            }

        };
        BounceInterpolator bi = new BounceInterpolator();
        scroller = new Scroller(this.sdk.context, bi);
        if (sdk != null) {
            if (Thread.currentThread() == sdk.mainThread) {
                setupGestures();
            } else {
                sdk.mainHandler.post(new Runnable() {
                    public void run() {
                        setupGestures();
                    }
                });
            }
        }
    }

    /**
     * Reads from childViews while the index is within it, otherwise from the ViewGroup itself. A
     * negative index throws from the list.
     */
    public View getMyChildAt(int index) {
        if (childViews != null && index < childViews.size()) {
            return childViews.get(index);
        } else {
            return super.getChildAt(index);
        }
    }

    private void setupGestures() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {

            public boolean onDown(MotionEvent e) {
                return false;
            }

            // A long press closes the host and marks longPressed.
            public void onLongPress(MotionEvent e) {
                if (sdk != null && sdk.host != null) {
                    sdk.host.onClose();
                    longPressed = true;
                }
            }

            // Passes the fling to the host and finishes SlideUnlockView targets at lastX and
            // lastY. onTouchEvent calls onTouchUp before its listeners, so on the final up these
            // already hold that up's point.
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                try {
                    if (sdk != null && sdk.host != null) {
                        sdk.host.onFling(e1, e2, velocityX, velocityY);
                        flinged = true;
                    }
                    for (TouchListener tl : curClickable) {
                        if (tl instanceof SlideUnlockView) {
                            tl.onTouchMove(lastX, lastY);
                            tl.onTouchUp(lastX, lastY);
                        }
                    }
                } catch (Throwable e) {
                }
                return true;
            }

            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }

            public void onShowPress(MotionEvent e) {
            }

            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        // Registered as a touch listener, so the detector sees each event only after
        // onTouchEvent's own handling.
        addTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
    }

    // Targets touched again within 100 ms of their last down become pending
    private void collectPendingTargets(MotionEvent e) {
        try {
            // Cleared on every up, so only the latest tap's targets wait for onSingleTap.
            pendingTargets.clear();
            float touchX = e.getX();
            float touchY = e.getY();
            long timeNow = SystemClock.uptimeMillis();
            // Only unanimated targets under the up point that the down hit and that are not
            // double-tap targets qualify. For example, a down at 1000 ms and an up at 1080 ms
            // gives 80 ≤ 100, so the target becomes pending; an up at 1150 ms does not.
            for (TouchListener tl : sdk.interactiveViews) {
                if (!tl.isAnimated() && tl.acceptTouch(touchX, touchY)) {
                    if (!doubleTapTargets.contains(tl) && curClickable.contains(tl)) {
                        long lastTime = touchTimes.get(tl);
                        if (timeNow - lastTime <= 100) {
                            pendingTargets.add(tl);
                        }
                    }
                }
            }
        } catch (Throwable e1) {
        }
    }

    public void addTouchListener(OnTouchListener l) {
        touchListeners.add(l);
    }

    /**
     * Attaches the view on the engine's main thread, directly or by posting.
     */
    public void addChildView(final View view) {
        childViews.add(view);
        if (Thread.currentThread() == sdk.mainThread) {
            addView(view);
        } else {
            sdk.mainHandler.post(new Runnable() {
                public void run() {
                    addView(view);
                }
            });
        }
    }

    /**
     * Recurses through LkGroup listeners and attaches BaseElementView and TextView leaves; any
     * other element kind is ignored.
     */
    public void addTarget(AdElement el) {
        if (el instanceof BaseElementView || el instanceof TextView) {
            addChildView((View) el);
        } else if (el instanceof LkGroup) {
            LkGroup group = (LkGroup) el;
            ArrayList<AdElement> others = group.getListeners();
            for (AdElement other : others) {
                addTarget(other);
            }
        }
    }

    /**
     * Errors are printed and swallowed.
     */
    public void removeChildView(final View view) {
        try {
            childViews.remove(view);
            if (Thread.currentThread() == sdk.mainThread) {
                removeView(view);
            } else {
                sdk.mainHandler.post(new Runnable() {
                    public void run() {
                        removeView(view);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the scroller runs, applies its current offset and requests another frame.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setTranslationY(scroller.getCurrY());
            setTranslationX(scroller.getCurrX());
            postInvalidate();
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // While sdk.enabled is true, the layout declines every touch.
        if (sdk.enabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
                // Runs before super dispatch, so pendingTargets is filled by the time onTouchUp
                // checks it.
                collectPendingTargets(event);
                break;
            default:
                break;
        }
        // findPointerIndex gives -1 once that pointer is gone. Any index other than 0 swallows the
        // event and returns true.
        final int pointerIndex = event.findPointerIndex(activePointerId);
        // Only the first pointer is dispatched
        if (pointerIndex != 0) {
            return true;
        }
        boolean result = false;
        // getAction keeps the pointer index bits, so this matches only when the pointer at index 0
        // lifts. That pointer's lift then ends the gesture as an up.
        if (event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            event.setAction(MotionEvent.ACTION_UP);
        }
        result = super.dispatchTouchEvent(event);
        return result;
    }

    /**
     * Places each child at the top-left with its measured size, ignoring the bounds given.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Always returns false so children still receive the event; only ACTION_DOWN is examined.
     */
    public boolean onInterceptTouchEvent(MotionEvent e) {
        try {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                float touchX = e.getX();
                float touchY = e.getY();
                // Variables use layout coordinates divided by scale; for example, scale 2 and x
                // 300 store "150.0" as touch_x and touch_begin_x. Targets get the raw values.
                float f = sdk.scale;
                float scaledX = touchX / f;
                float scaledY = touchY / f;
                sdk.setVariable("touch_x", scaledX + "");
                sdk.setVariable("touch_y", scaledY + "");
                sdk.setVariable("touch_begin_x", scaledX + "");
                sdk.setVariable("touch_begin_y", scaledY + "");
                doubleTapTargets.clear();
                long timeNow = SystemClock.uptimeMillis();

                if (downTime == 0) {
                    downTime = timeNow;
                }

                // Animated or missed targets leave curClickable and touchTimes. A hit target
                // already present whose last down was at most 300 ms ago becomes a double-tap
                // target.
                for (TouchListener tl : sdk.interactiveViews) {
                    if (tl.isAnimated() || !tl.acceptTouch(touchX, touchY)) {
                        curClickable.remove(tl);
                        touchTimes.remove(tl);
                    } else {
                        if (curClickable.contains(tl)) {
                            long lastTime = touchTimes.get(tl);
                            if (timeNow - lastTime <= 300) {
                                doubleTapTargets.add(tl);
                                pendingTargets.remove(tl);
                            }
                        }
                        // Refreshed for every hit target, so a third quick down also counts as a
                        // double tap against the second.
                        touchTimes.put(tl, timeNow);
                        if (!curClickable.contains(tl)) {
                            curClickable.add(tl);
                        }
                    }
                }
                // On a double tap no target gets onTouchDown. Targets in the tap get onDoubleTap and are
                // dropped from the pending list.
                if (doubleTapTargets.isEmpty()) {
                    for (TouchListener tl : curClickable) {
                        tl.onTouchDown(touchX, touchY);
                    }
                } else {
                    for (TouchListener tl : doubleTapTargets) {
                        pendingTargets.remove(tl);
                        tl.onDoubleTap();
                    }
                }
            }
        } catch (Throwable e1) {
        }
        return false;
    }

    /**
     * Sends a move and then a cancel to curClickable, unless both tap lists are non-empty.
     */
    private void onTouchCancel(MotionEvent event, float touchX, float touchY) {
        sdk.setVariable("touch_x", touchX / sdk.scale + "");
        sdk.setVariable("touch_y", touchY / sdk.scale + "");
        if (sdk.hasPressure) {
            sdk.setVariable("touch_pressure", event.getPressure() + "");
        }
        if (doubleTapTargets.isEmpty() || pendingTargets.isEmpty()) {
            for (TouchListener tl : curClickable) {
                tl.onTouchMove(touchX, touchY);
                tl.onTouchCancel(touchX, touchY);
            }
        }
    }

    /**
     * Targets already got onTouchDown in onInterceptTouchEvent; this records the raw point and
     * tells the host.
     */
    private void onTouchDown(MotionEvent event, float touchX, float touchY) {
        downX = touchX;
        downY = touchY;

        touchX = touchX / sdk.scale;
        touchY = touchY / sdk.scale;
        sdk.setVariable("touch_x", touchX + "");
        sdk.setVariable("touch_y", touchY + "");

        if (sdk.host != null) {
            sdk.host.onTouchStart(event, (int) downX, (int) downY);
        }
        if (sdk.hasPressure) {
            sdk.setVariable("touch_pressure", event.getPressure() + "");
        }
    }

    /**
     * During a double tap, targets get no move calls.
     */
    private void onTouchMove(MotionEvent event, float touchX, float touchY) {
        sdk.setVariable("touch_x", touchX / sdk.scale + "");
        sdk.setVariable("touch_y", touchY / sdk.scale + "");
        if (sdk.host != null) {
            sdk.host.onTouchMove(event, (int) touchX, (int) touchY);
        }
        if (sdk.hasPressure) {
            sdk.setVariable("touch_pressure", event.getPressure() + "");
        }
        if (doubleTapTargets.isEmpty()) {
            for (TouchListener tl : curClickable) {
                tl.onTouchMove(touchX, touchY);
            }
        }
        try {
            float xOffset = touchX - downX;
            float yOffset = touchY - downY;
            float xDiff = xOffset * xOffset;
            float yDiff = yOffset * yOffset;
            // For example, with density 3 the threshold is 30 px; a move of (18, 24) from the down
            // gives exactly 30, which is not greater, so the close message stays.
            double offset = Math.sqrt(xDiff + yDiff);
            // Moving further than 10dp cancels the pending close message
            if (offset > 10 * sdk.context.getResources().getDisplayMetrics().density) {
                handler.removeMessages(1);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Removes any queued up message before queuing a new one, so a single delayed up is left. It
     * runs after the current event returns to the main looper.
     */
    private void onTouchUp(MotionEvent event, float touchX, float touchY) {
        sdk.setVariable("touch_x", touchX / sdk.scale + "");
        sdk.setVariable("touch_y", touchY / sdk.scale + "");
        if (sdk.host != null) {
            sdk.host.onTouchEnd(event, (int) touchX, (int) touchY);
        }
        if (sdk.hasPressure) {
            sdk.setVariable("touch_pressure", event.getPressure() + "");
        }
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = new TouchPoint(touchX, touchY);
            handler.sendMessage(msg);
        }
        lastX = touchX;
        lastY = touchY;
        if (!pendingTargets.isEmpty() && handler != null) {
            // Pending targets get onSingleTap 300 ms after the up unless it is removed first.
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

    /**
     * Always returns true so the layout keeps receiving the gesture; any exception is swallowed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            float touchX = event.getX();
            float touchY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    onTouchDown(event, touchX, touchY);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    onTouchMove(event, touchX, touchY);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    onTouchUp(event, touchX, touchY);
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    onTouchCancel(event, touchX, touchY);
                }
            }
            // Listeners run after this layout's own handling, in add order.
            for (OnTouchListener l : touchListeners) {
                l.onTouch(null, event);
            }
        } catch (Throwable e) {
        }
        return true;
    }

    /**
     * Carries the up position to handler message 2.
     */
    private class TouchPoint {

        public TouchPoint(float x, float y) {
            touchX = x;
            touchY = y;
        }

        private float touchX;
        private float touchY;
    }

    public Rect getClipRect() {
        return clipRect;
    }

    /**
     * Invalidates so the next draw uses the new clip.
     */
    public void setClipRect(Rect rect) {
        clipRect = rect;
        invalidate();
    }

    public int getMyChildCount() {
        if (childViews != null) {
            return childViews.size();
        } else {
            return super.getChildCount();
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TouchListener> getCurClickable() {
        return curClickable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipRect != null) {
            canvas.clipRect(clipRect);
        }
        super.draw(canvas);
    }


}
