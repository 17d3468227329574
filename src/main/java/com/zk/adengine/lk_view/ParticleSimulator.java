/*
 * Moves touch-spawned particles along random cubic Bezier curves and shrinks them until they are
 * dropped from the list. updateParticles is called repeatedly on the same list of ViewBounds. On
 * the first call for a particle it picks a lifetime and three random control points around the
 * spawn point. On every call it advances the particle's progress by the view's speed, moves its
 * clip rectangle to the curve point and reduces its size. One blurred Paint is built at
 * construction and returned by getPaint, so every particle given that Paint shares it.
 */
package com.zk.adengine.lk_view;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSimulator {
    private Paint paint;
    private Random random = new Random();

    public ParticleSimulator() {
        this.initPaint();
    }

    private int randomSign(int value) {
        boolean positive = this.random.nextBoolean();
        if (!positive) {
            value = 0 - value;
        }

        return value;
    }

    /**
     * Returns a value in [0, bound), using a quarter of bound when divisorFlag is non-zero. The
     * caller passes nextInt(15), so 14 of 15 calls use the quarter. Random.nextInt throws if the
     * bound it receives is not positive.
     */
    private int randomRange(int bound, int divisorFlag) {
        if (divisorFlag != 0) {
            bound /= 4;
        }

        divisorFlag = this.random.nextInt(bound);
        return divisorFlag;
    }

    // Cubic Bezier point at t, accumulated component-wise with int truncation after each term
    private Point bezierPoint(float t, Point p0, Point p1, Point p2, Point p3) {
        // The four weights always sum to 1, so the result is a blend of the points; at t = 0.5
        // they are 0.125, 0.375, 0.375 and 0.125. At t = 0 the result is p0 and at t = 1 it is p3.
        float inverse = 1.0F - t;
        float tSquared = t * t;
        float inverseSquared = inverse * inverse;
        float inverseCubed = inverseSquared * inverse;
        float tCubed = tSquared * t;
        Point result = new Point((int) (p0.x * inverseCubed), (int) (p0.y * inverseCubed));
        float weight1 = inverseSquared * 3.0F * t;
        result.x = (int) (result.x + p1.x * weight1);
        result.y = (int) (result.y + weight1 * p1.y);
        float weight2 = inverse * 3.0F * tSquared;
        result.x = (int) (result.x + p2.x * weight2);
        result.y = (int) (result.y + weight2 * p2.y);
        result.x = (int) (result.x + p3.x * tCubed);
        result.y = (int) (result.y + tCubed * p3.y);
        return result;
    }

    private Point randomPointOnCircle(int centerX, int centerY, int radius) {
        if (radius <= 0) {
            radius = 1;
        }

        // dx is taken from [0, radius) and dy from sqrt(r² - dx²), which puts the point on the
        // circle; the random signs pick the quadrant. For radius 5 and dx 3, dy is 4, giving for
        // example (cx - 3, cy + 4). A radius of 0 or less is clamped to 1 so nextInt gets a
        // positive bound, which always yields dx 0 and dy 1.
        int dx = this.random.nextInt(radius);
        int dy = (int) Math.sqrt((double) (radius * radius - dx * dx));
        dx = centerX + this.randomSign(dx);
        dy = centerY + this.randomSign(dy);
        return new Point(dx, dy);
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setMaskFilter(new BlurMaskFilter(5.0F, BlurMaskFilter.Blur.SOLID));
    }

    public Paint getPaint() {
        return this.paint;
    }

    public void updateParticles(List particles, ParticleView view) {
        if (view == null) {
            return;
        }

        Iterator iterator = particles.iterator();
        while (iterator.hasNext()) {
            ViewBounds point = (ViewBounds) iterator.next();
            if (point.pivotY == 0.0F) {
                // A pivotY of zero marks a new or reset particle, and pivotY becomes its lifetime
                // in speed units. With density 1080 the bound is usually 1080/4/4 = 67, giving
                // 1..67; otherwise it is 270, giving 1..270. The +1 keeps the divisor used for
                // progress non-zero.
                point.pivotY = this.randomRange(view.density / 4, this.random.nextInt(15)) + 1;
            }

            if (point.pivotX == 0.0F) {
                // With density 1080 and the default move_radius of 16, moveRadius is 67. The start
                // point lies on a circle of radius lifetime around the spawn anchor. The end point
                // lies near the anchor, and the center point lies near the start point.
                int moveRadius = (int) ((float) view.density / view.moveRadiusExp.getValue());
                Point anchor = new Point((int) point.offsetX, (int) point.offsetY);
                point.anchor = anchor;
                point.startPoint = this.randomPointOnCircle(anchor.x, anchor.y, (int) point.pivotY);
                anchor = point.anchor;
                point.endPoint = this.randomPointOnCircle(anchor.x, anchor.y, this.random.nextInt(moveRadius));
                anchor = point.startPoint;
                point.centerPoint = this.randomPointOnCircle(anchor.x, anchor.y, this.random.nextInt(moveRadius));
            }

            point.pivotX += view.speekSecExp.getValue();
            float progress = point.pivotX / point.pivotY;
            // This argument order starts the curve at the anchor and ends it at startPoint, with
            // endPoint and centerPoint bending it. On the final step progress can pass 1.
            Point newPoint = this.bezierPoint(progress, point.anchor, point.endPoint, point.centerPoint, point.startPoint);

            if (point.pivotX <= point.pivotY) {
                float reduceRate = view.reduceSizeExp.getValue();
                point.scaleX -= reduceRate;
                point.scaleY -= reduceRate;
            } else if (point.pivotX >= point.pivotY) {
                // Past its lifetime a particle has all four fields zeroed, and its zero scale gets
                // it removed below.
                point.pivotX = 0.0F;
                point.pivotY = 0.0F;
                point.scaleX = 0.0F;
                point.scaleY = 0.0F;
            }

            // The rectangle is a square whose side is scaleX; scaleY only matters in the removal
            // test.
            int size = (int) point.scaleX;
            point.clipRect.left = newPoint.x;
            point.clipRect.top = newPoint.y;
            point.clipRect.right = newPoint.x + size;
            point.clipRect.bottom = newPoint.y + size;
            if (point.scaleX <= 0.0F || point.scaleY <= 0.0F) {
                iterator.remove();
            }
        }
    }
}
