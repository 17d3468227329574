/*
 * Implements a scratch-off layer for an ImageView2: a private ARGB bitmap is filled with a solid
 * color or a copy of the view's image, and a round-stroke Paint with zero alpha and a configurable
 * transfer mode is exposed for erasing it. The intended order is parseXml, then setHostView, then
 * initPaint, which creates the paint, bitmap and canvas. Each scheduleWipe debounces a pixel scan
 * on a worker thread that publishes the cleared percentage as "<name>.wipe" and raises the
 * finished flag at the threshold. recycle stops that thread and frees the bitmap.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_interfaces.AdAnimator;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_util.XferModeUtil;

public class BrushPainter implements Expression.ExpressionListener {

    private Canvas canvas;
    private Bitmap bitmap;
    private String name;
    private int color;
    private boolean recycled;
    private String xfermodeName;
    private Expression weightExpr;
    private Expression clearPercentExpr;
    private ImageView2 hostView;
    private boolean contentDrawn;


    private HandlerThread workerThread;
    private Handler workerHandler;
    protected LayoutEngine host;
    /**
     * Written on the worker thread and read from the UI thread through isFinished, hence volatile.
     */
    private volatile boolean finished = false;


    /**
     * Registers with the host's animatedViews and starts one HandlerThread per instance, which
     * lives until recycle quits it.
     */
    public BrushPainter(LayoutEngine host) {
        this.host = host;
        host.animatedViews.add(this);
        workerThread = new HandlerThread("brush_paint");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Skipped when the element has no name, since the variable key is built from it; for example,
     * name "card" at 65 sets "card.wipe" to "65".
     */
    private void reportProgress(int percent) {
        if (!TextUtils.isEmpty(this.name)) {
            this.host.variables.setValueAsync(this.name + ".wipe", "" + percent);
        }
    }

    public boolean isFinished() {
        return finished;
    }



    /**
     * Drops any scan still waiting, so a burst of strokes leads to one scan 50 ms after the last
     * call.
     */
    public void scheduleWipe() {
        workerHandler.removeCallbacksAndMessages(null);
        workerHandler.postDelayed(wipeTask,50);
    }


    // Measures the share of fully transparent pixels and marks the wipe finished once it reaches clear_percent.
    private Runnable wipeTask = new Runnable() {
        @Override
        public void run() {
            int width;
            int height;
            int[] pixels;
            // Pixels are copied under the same lock recycle uses, so the bitmap cannot be recycled
            // during getPixels; the counting then runs outside the lock.
            synchronized (BrushPainter.this) {
                if (bitmap == null || bitmap.isRecycled() || hostView == null) return;

                width = bitmap.getWidth();
                height = bitmap.getHeight();
                pixels = new int[width*height];
                bitmap.getPixels(pixels,0,width,0,0,width,height);
            }
            int total = width * height;

            float transparentCount = 0;
            for (int i=0;i<width;i++) {
                for (int j=0;j<height;j++) {
                    if (pixels[j*width+i] == 0) {
                        transparentCount++;
                    }
                }
            }

            // Nothing is reported while no pixel is cleared. Example: a 100x100 bitmap with 6500
            // zero pixels gives 650000 / 10000 = 65; with clear_percent 60 it reports 65, sets
            // finished and then reports 100.
            if (transparentCount > 0 && total > 0) {
                int percent = (int) (transparentCount * 100 / total);

                reportProgress(percent);
                // The threshold is read on every scan, so a later change to clear_percent takes
                // effect on the next scan.
                if (percent >= clearPercentExpr.getValue()) {
                    finished = true;
                    hostView.postInvalidate();
                    reportProgress(100);
                }

            }
        }
    };


    public void setHostView(ImageView2 hostView) {
        this.hostView = hostView;
    }

    /**
     * Always returns true; any exception is printed, and the steps after the failing one are
     * skipped, so an unparsable color also leaves the clamp and the xfermode unapplied.
     */
    public boolean parseXml(XmlPullParser parser) {
        try {
            name = parser.getAttributeValue(null, "name");
            String weight = parser.getAttributeValue(null, "weight");
            weightExpr = new Expression(host, "weight", weight, 0f, this, true);
            String clearPercent = parser.getAttributeValue(null, "clear_percent");
            // Defaults to 60 when the attribute yields no value.
            clearPercentExpr = new Expression(host, "clear_percent", clearPercent, 60F, this, false);
            String color = parser.getAttributeValue(null, "color");
            String xfermode = parser.getAttributeValue(null, "xfermode");


            if (!TextUtils.isEmpty(color)) {
                this.color = Color.parseColor(color);
            }

            // Values above 100 are capped at 100 and exactly 0 falls back to 60; negative values
            // pass through unchanged.
            if (clearPercentExpr.getValue() > 100.0f) {
                clearPercentExpr.setValue(100.0f);
            } else if (clearPercentExpr.getValue() == 0.0f) {
                clearPercentExpr.setValue(60f);
            }

            if (!TextUtils.isEmpty(xfermode)) {
                this.xfermodeName = xfermode;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }

    /**
     * Fills the layer lazily when the source image had no bitmap during initPaint; it depends on
     * initPaint having created the canvas.
     */
    public Bitmap getBitmap() {
        if (!contentDrawn) {
            Bitmap bmp = hostView.imageSource.getBitmap();
            if (bmp != null) {
                canvas.drawBitmap(bmp, 0, 0, null);
                contentDrawn = true;
            }
        }
        return bitmap;
    }

    public Canvas getCanvas() {
        return this.canvas;
    }

    /**
     * Needs weightExpr from parseXml and a host view; without an imageSource no bitmap or canvas
     * is created.
     */
    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(0);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(weightExpr.getValue());
        paint.setXfermode(XferModeUtil.getXfermode(xfermodeName));
        if (hostView.imageSource != null) {
            bitmap = Bitmap.createBitmap(hostView.imageSource.getWidth(),
                    hostView.imageSource.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            // A color of 0 counts as unset, so a fully transparent color also falls through to
            // copying the image.
            if (color != 0) {
                canvas.drawColor(color);
                contentDrawn = true;
            } else {
                Bitmap bmp = hostView.imageSource.getBitmap();
                if (bmp != null) {
                    canvas.drawBitmap(bmp, 0, 0, null);
                    contentDrawn = true;
                }
            }
        }
        hostView.invalidate();
    }

    public Paint paint;

    public Paint getPaint() {
        return paint;
    }

    /**
     * Idempotent through the recycled flag. Pending scans are removed before the thread quits, and
     * the bitmap is recycled under the lock wipeTask holds while copying.
     */
    public void recycle() {
        if (recycled) {
            return;
        }

        workerHandler.removeCallbacksAndMessages(null);
        workerThread.quit();
        synchronized (this) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        canvas = null;
        recycled = true;
    }


    @Override
    public void onValueChanged(String name, float newValue) {
        if (name == null) return;
        if (name.equals("weight")) {
            if (weightExpr != null) {
                paint.setStrokeWidth(newValue);
            }
        }
    }

}
