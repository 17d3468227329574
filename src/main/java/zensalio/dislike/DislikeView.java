/*
 * Paints a rounded rectangle, filled and then outlined, with an X across its middle, and forwards
 * its lifecycle callbacks to an optional Painter listener. Measuring takes its specs from the
 * listener's computeSize, and layout reports the bounds back to it. Attach, detach and window
 * focus call reset, start and setLooping. The setters only change paints or fields and do not
 * invalidate the view. onDraw relies on bounds, which is built only in onSizeChanged.
 */
package zensalio.dislike;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import zensalio.layout2.ViewHost;
import zensalio.widget.Painter;

public class DislikeView extends View {
    private Painter listener;
    private Paint strokePaint;
    private Paint fillPaint;

    private int width;
    private int height;
    private int strokeWidth;
    private RectF bounds;
    private float radius;

    private Paint dislikePaint;

    public DislikeView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        dislikePaint = new Paint();
        dislikePaint.setAntiAlias(true);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        // With a transparent background, only the shapes painted in onDraw are visible.
        setBackgroundColor(Color.TRANSPARENT);
    }


    public void setListener(ViewHost viewHost) {
        this.listener = viewHost;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.reset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.TRANSPARENT);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        canvas.drawRoundRect(bounds, radius, radius, strokePaint);
        // The X spans 30% to 70% of each side. In a 100x100 view, the lines run from (30,30) to
        // (70,70) and from (70,30) to (30,70).
        canvas.drawLine(width * 0.3f, height * 0.3f, width * 0.7f, height * 0.7f, dislikePaint);
        canvas.drawLine(width * 0.7f, height * 0.3f, width * 0.3f, height * 0.7f, dislikePaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (listener != null) {
            // The listener is told the new bounds before the superclass lays out.
            listener.setBounds(l, t, r, b);
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listener != null) {
            // computeSize returns two replacement measure specs, width first, which
            // super.onMeasure then resolves.
            int[] sizes = listener.computeSize(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(sizes[0], sizes[1]);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The rectangle is inset by strokeWidth on every side, so a 100x60 view with stroke 4
        // gives (4,4) to (96,56). A later setStrokeWidth does not move this rectangle until the
        // size changes again.
        bounds = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (listener != null) {
            listener.setLooping(hasWindowFocus);
        }
    }

    public void setBgColor(int color) {
        // FILL style is set on each call, so the fill pass paints the whole rounded area.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
    }

    public void setDislikeColor(int color) {
        dislikePaint.setColor(color);
    }

    public void setDislikeWidth(int width) {
        dislikePaint.setStrokeWidth(width);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setStrokeColor(int color) {
        // STROKE style is set only here, so the outline pass draws a ring only once a stroke
        // colour has been given.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);
    }


    public void setStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
        // This value is kept for the inset of bounds, which is recomputed only in onSizeChanged.
        this.strokeWidth = width;
    }
}
