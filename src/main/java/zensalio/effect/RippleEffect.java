/*
 * Draws a filled circle from the view's center that grows and fades as the host's ripple progress
 * runs from 0 to 1, in a colour taken from "backgroundColor" or a fixed default.
 */
package zensalio.effect;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zensalio.util2.GradientUtils;
import zensalio.layout2.ViewHost;

/**
 * 水波纹 效果
 */

public class RippleEffect extends BaseEffect {

    private static final int DEFAULT_COLOR = Color.parseColor("#7ed321");

    private int color;
    private int centerX;
    private int centerY;
    private Paint paint;

    public RippleEffect(ViewHost host, JSONObject params) {
        super(host, params);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void parseParams() {
        color = GradientUtils.parseColor(params.optString("backgroundColor"), DEFAULT_COLOR);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        // Any failure here, including a null parent or one that is not a ViewGroup on the cast
        // below, is caught and dropped, so the frame simply lacks the ripple.
        try {
            if (host.rippleProgress() > 0f) {
                paint.setColor(color);
                paint.setAlpha((int)((1 - host.rippleProgress()) * 255f));
                ((ViewGroup) host.getView().getParent()).setClipChildren(true);
                // Radius is twice the shorter half-side times progress: a 200x100 view has center
                // (100, 50), so progress 0.5 gives radius 50 and alpha (1 - 0.5) * 255 = 127,
                // while progress 1 gives radius 100.
                canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY) * 2 * host.rippleProgress(), paint);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    @Override
    public List createAnimators() {
        // The animated property name is this effect's type string, which is "ripple" when built by
        // the factory.
        PropertyValuesHolder rippleHolder = PropertyValuesHolder.ofFloat(getType(), 0f, 1f);
        List holders = new ArrayList();
        holders.add(rippleHolder);
        return holders;
    }


}
