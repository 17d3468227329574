/*
 * A concrete banner whose items are ViewHost objects supplying the page views. It relays its
 * attach, detach, window focus, measure, layout and size events to an optional Painter. Without a
 * Painter set, it lays out like the base banner.
 */
package zensalio.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import zensalio.layout2.ViewHost;
import zensalio.widget.Painter;

public class PageBannerView extends BannerView {

    public PageBannerView(Context context) {
        super(context);
    }

    private Painter callback;

    public void setCallback(Painter callback) {
        this.callback = callback;
    }

    @Override
    public android.view.View getPageView(int position) {
        // Every item must be a ViewHost; any other type fails here with a ClassCastException.
        ViewHost v = (ViewHost) items.get(position);
        return v.getView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            callback.reset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (callback != null) {
            callback.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The Painter is stopped before the children are laid out, and afterwards it is given the
        // new bounds.
        if (callback != null) callback.stop();
        super.onLayout(changed, left, top, right, bottom);
        if (callback != null) callback.setMargins(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (callback != null) {
            // The first two returned values replace the incoming measure specs.
            int[] wh = callback.computeSize(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(wh[0], wh[1]);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (callback != null) {
            // When a Painter is set, release follows every measure pass.
            callback.release();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (callback != null) {
            callback.setBounds(w, h, oldw, oldh);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (callback != null) {
            // The window focus state is passed straight through.
            callback.setLooping(hasWindowFocus);
        }
    }

}
