/*
 * Draws a slanted gradient band in the configured color across the view while the view's shine
 * progress lies strictly between 0 and 1. The progress is read from the host's view, which must
 * implement EffectParams; createAnimators supplies a holder that runs the property named by
 * getType() from 0 to 1. onSizeChanged must run before drawing, since a zero width draws nothing.
 */
package zensalio.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.animation.PropertyValuesHolder;
import android.graphics.Shader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zensalio.animation.EffectParams;
import zensalio.layout2.ViewHost;
import zensalio.util2.GradientUtils;

/**
 * 闪光 效果: a light band that sweeps across the view from left to right as the progress goes
 * from 0 to 1.
 */
public class ShineEffect extends BaseEffect {

    private int color;
    private int width;
    private int height;
    private Paint paint;

    public ShineEffect(ViewHost host, JSONObject params) {
        super(host, params);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void parseParams() {
        // White is the default handed to GradientUtils.parseColor for the backgroundColor
        // parameter.
        color = GradientUtils.parseColor(params.optString("backgroundColor"), Color.WHITE);
    }

    @Override
    public void onSizeChanged(int w, int h) {
        width = w;
        height = h;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!(host.getView() instanceof EffectParams) || width <= 0) {
            return;
        }
        float progress = ((EffectParams) host.getView()).getShine();
        // At rest (0 or 1) nothing is drawn. Example for width 200: progress 0.5 gives left 100, a
        // band from 100 to 200; progress 0 gives -100 (fully off the left edge) and 1 gives 200
        // (fully off the right).
        if (progress <= 0f || progress >= 1f) {
            return;
        }
        // The band is half the view wide and starts fully left of it.
        float left = (width * 1.5f) * progress - width * 0.5f;
        int clear = GradientUtils.withAlpha(color, 0);
        // The gradient runs from (left, 0) to (left + w/2, height), so the band slants with the
        // view's shape. It has alpha 0 at both ends and 160 in the middle, and CLAMP keeps
        // everything outside it transparent. A new shader is built every frame.
        paint.setShader(new LinearGradient(left, 0, left + width * 0.5f, height,
                new int[]{clear, GradientUtils.withAlpha(color, 160), clear}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
    }

    @Override
    public List createAnimators() {
        List holders = new ArrayList();
        holders.add(PropertyValuesHolder.ofFloat(getType(), 0f, 1f));
        return holders;
    }
}
