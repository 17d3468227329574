/*
 * Reveals the view by erasing everything outside a growing region. For the four side directions
 * this is a shrinking strip; for "center", the default, it is everything outside a centered
 * circle. draw reads the host's stretch progress, which the holder from createAnimators moves from
 * the "start" parameter to 1.
 */
package zensalio.effect;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zensalio.layout2.ViewHost;

/**
 * 拉伸　效果
 */

public class StretchEffect extends BaseEffect {

    private Paint paint;
    private float width;
    private float height;
    /**
     * Size is taken from the first positive width and height and is never updated afterwards, so
     * later resizes keep the first dimensions.
     */
    private boolean widthUnset = true;
    private boolean heightUnset = true;
    private float start;
    private String direction;

    private PorterDuffXfermode clearMode;

    private Path circlePath;//中心的圆
    private Path rightHalfPath;//右半区（矩形）
    private Path leftHalfPath;//左半区（矩形）

    public StretchEffect(ViewHost host, JSONObject params) {
        super(host, params);
        paint = new Paint();
        paint.setAntiAlias(true);
        host.getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        circlePath = new Path();
        rightHalfPath = new Path();
        leftHalfPath = new Path();
    }

    @Override
    public void parseParams() {
        // These two fields have no initializers, so the values set here while the superclass
        // constructor runs survive the rest of construction.
        start = (float)params.optDouble("start", 0d);
        direction = params.optString("direction", "center");
    }

    @Override
    public void onSizeChanged(int w, int h) {
        if (w > 0 && widthUnset){
            width = w;
            widthUnset = false;
        }
        if (h > 0 && heightUnset){
            height = h;
            heightUnset = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // At zero progress nothing is erased and the whole view shows; an unknown direction also
        // erases nothing.
        if (host.stretchProgress() > 0f) {
            int dx = (int) (width * host.stretchProgress());
            int dy = (int) (height * host.stretchProgress());
            paint.setXfermode(clearMode);
            switch (direction) {
                case "left":
                    canvas.drawRect(0, 0, width - dx, height, paint);
                    break;
                case "right":
                    canvas.drawRect(dx, 0, width, height, paint);
                    break;
                case "top":
                    canvas.drawRect(0, 0, width, height - dy, paint);
                    break;
                case "bottom":
                    canvas.drawRect(0, dy, width, height, paint);
                    break;
                case "center":
                    circlePath.reset();
                    rightHalfPath.reset();
                    leftHalfPath.reset();
                    // The radius is width * progress, not half of it: on a 200x100 view, progress
                    // 0.5 gives radius 100 around (100, 50), already reaching both side edges and
                    // the full height.
                    circlePath.addCircle(width/2, height/2, dx, Path.Direction.CW);
                    rightHalfPath.addRect(width / 2, 0, width, height, Path.Direction.CW);
                    // Each half rectangle minus the circle is the area to erase, so after both
                    // draws only the circle's interior stays visible.
                    rightHalfPath.op(circlePath, Path.Op.DIFFERENCE);
                    leftHalfPath.addRect(0, 0, width / 2, height, Path.Direction.CW);
                    leftHalfPath.op(circlePath, Path.Op.DIFFERENCE);
                    canvas.drawPath(rightHalfPath, paint);
                    canvas.drawPath(leftHalfPath, paint);
                    break;
            }

        }
    }

    @Override
    public List createAnimators() {
        // The holder is named after the type string ("stretch" via the factory) and starts at
        // "start", 0 unless given, so the animation can begin partly revealed.
        PropertyValuesHolder stretchHolder = PropertyValuesHolder.ofFloat(getType(), start, 1f);
        List holders = new ArrayList();
        holders.add(stretchHolder);
        return holders;
    }
}
