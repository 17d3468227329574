/*
 * Plain holder of clip, stroke paint, offsets, reference points, scale and pivot values; it has no
 * behavior of its own.
 */
package com.zk.adengine.lk_view;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class ViewBounds {
	Rect clipRect;

	Paint strokePaint;
	float offsetX;
	float offsetY;

	Point startPoint;
	Point endPoint;
	Point centerPoint;
	Point anchor;

	float scaleX;
	float scaleY;

	float pivotX;
	float pivotY;
}
