/*
 * Contract for an object that paints into a Canvas, optionally with a RippleSource, computes its
 * size from measure specs, takes bounds and margins, and is started, stopped, reset and released.
 */
package zensalio.widget;

import android.graphics.Canvas;

import zensalio.template.RippleSource;

public interface Painter {
    void drawOn(Canvas canvas);

    void drawWith(Canvas canvas, RippleSource source);

    void setLooping(boolean looping);

    int[] computeSize(int widthSpec, int heightSpec);

    void stop();

    void start();

    void reset();

    void setMargins(int left, int top, int right, int bottom);

    void setBounds(int left, int top, int right, int bottom);

    void release();

    void onSizeChanged(int w, int h, int oldw, int oldh);
}
