/*
 * Reveals the view progressively from one edge. On each frame it erases, with a CLEAR transfer
 * mode, the part not yet revealed, then draws a white-to-transparent gradient band at the moving
 * boundary. The direction comes from params (default "left"), and onSizeChanged builds the
 * matching gradient. draw reads the host's rub-in progress, which the "rubIn" holder from
 * createAnimators moves from 0 to 1.
 */
package zensalio.effect;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zensalio.animation.AnimProperty;
import zensalio.layout2.ViewHost;

/**
 * 擦掉 效果
 */

public class RubInEffect extends BaseEffect {

    private Paint paint;
    private Paint gradientPaint;
    private View view;
    private float width;
    private float height;
    private String direction;

    private PorterDuffXfermode clearMode;

    private Matrix matrix;
    private LinearGradient gradient;


    public RubInEffect(ViewHost host, JSONObject params) {
        super(host, params);
        paint = new Paint();
        paint.setAntiAlias(true);

        view =  host.getView();
        // A hardware layer gives the view its own offscreen buffer, so CLEAR erases the view's
        // pixels to transparent rather than to black.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        gradientPaint = new Paint();
        matrix = new Matrix();
    }

    @Override
    public void parseParams() {
        direction = params.optString("direction", "left");
    }

    @Override
    public void onSizeChanged(int w, int h) {
        width = w;
        height = h;
        // Each gradient spans one full width or height, transparent at the far end and opaque
        // white at the origin; draw shifts it with the matrix to the reveal boundary. An unknown
        // direction builds no gradient, and draw's default branch never touches it.
        switch (direction) {
            case "left":
                gradient = new LinearGradient(width, 0, 0, 0, 0x00000000, 0xFFFFFFFF,
                        Shader.TileMode.CLAMP);
                break;
            case "right":
                gradient = new LinearGradient(-width, 0, 0, 0, 0x00000000, 0xFFFFFFFF,
                        Shader.TileMode.CLAMP);
                break;
            case "top":
                gradient = new LinearGradient(0, height, 0, 0, 0x00000000, 0xFFFFFFFF,
                        Shader.TileMode.CLAMP);
                break;
            case "bottom":
                gradient = new LinearGradient(0, -height, 0, 0, 0x00000000, 0xFFFFFFFF,
                        Shader.TileMode.CLAMP);
                break;
            default:
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            if (host.rubInProgress() > 0f) {
                // dx and dy are the revealed extent in pixels: width 200 at progress 0.25 gives dx
                // 50.
                int dx = (int) (width * host.rubInProgress());
                int dy = (int) (height * host.rubInProgress());
                paint.setXfermode(clearMode);
                switch (direction) {
                    case "left":
                        // With that example the clear covers x 0 to 150, leaving the rightmost 50
                        // pixels showing, and the translated gradient puts its opaque end at x
                        // 150, fading toward the right.
                        canvas.drawRect(0, 0, width - dx, height, paint);
                        matrix.setTranslate(width - dx, 0f);
                        gradient.setLocalMatrix(matrix);
                        gradientPaint.setShader(gradient);
                        // The band's alpha is lowered only in the last tenth of progress, to 255 -
                        // 255 * progress, so 0.95 gives 12 and 1 gives 0, fading the band out as
                        // the reveal completes.
                        if (host.rubInProgress() <= 1f && host.rubInProgress() > 0.9f){
                            gradientPaint.setAlpha((int)(255 - 255 * host.rubInProgress()));
                        }
                        canvas.drawRect(width, height, width - dx, 0, gradientPaint);
                        break;
                    case "right":
                        // For "right" this mirrors: the clear covers dx to width, so the view
                        // shows from the left edge and the gradient's opaque end follows x = dx.
                        canvas.drawRect(dx, 0, width, height, paint);
                        matrix.setTranslate(dx, 0f);
                        gradient.setLocalMatrix(matrix);
                        gradientPaint.setShader(gradient);
                        if (host.rubInProgress() <= 1f && host.rubInProgress() > 0.9f){
                            gradientPaint.setAlpha((int)(255 - 255 * host.rubInProgress()));
                        }
                        canvas.drawRect(0, 0,  dx, height,  gradientPaint);
                        break;
                    case "top":
                        // Vertical directions use dy the same way: "top" reveals from the bottom
                        // edge upward and "bottom" from the top edge downward.
                        canvas.drawRect(0, 0, width, height - dy, paint);
                        matrix.setTranslate(0f, height - dy);
                        gradient.setLocalMatrix(matrix);
                        gradientPaint.setShader(gradient);
                        if (host.rubInProgress() <= 1f && host.rubInProgress() > 0.9f){
                            gradientPaint.setAlpha((int)(255 - 255 * host.rubInProgress()));
                        }
                        canvas.drawRect(width, height, 0, height - dy, gradientPaint);
                        break;
                    case "bottom":
                        canvas.drawRect(0, dy, width, height, paint);
                        matrix.setTranslate(0f, dy);
                        gradient.setLocalMatrix(matrix);
                        gradientPaint.setShader(gradient);
                        if (host.rubInProgress() <= 1f && host.rubInProgress() > 0.9f){
                            gradientPaint.setAlpha((int)(255 - 255 * host.rubInProgress()));
                        }
                        canvas.drawRect(0, 0,  width, dy, gradientPaint);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            // Drawing failures are logged, and the frame continues without the effect.
            Log.e("BaseEffectWrapper", e.getMessage());
        }
    }

    @Override
    public List createAnimators() {
        List holders = new ArrayList();
        // The "rubIn" holder drives the progress read in draw; the second holder animates the
        // ALPHA property name from 0 to 1 over the same run.
        PropertyValuesHolder rubInHolder = PropertyValuesHolder.ofFloat("rubIn", 0f, 1f);
        holders.add(rubInHolder);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(AnimProperty.ALPHA.getPropertyName(), 0f, 1f);
        holders.add(alphaHolder);
        return holders;
    }

}
