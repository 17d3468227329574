/*
 * Draws a view supplied by the page context, clipped to a rounded rectangle whose size is
 * thumbnailInfo's getPageIndex() and getPageCount() scaled by screen density. The constructor
 * builds the clip path once. Each draw applies the element's matrix, updates alpha, forces the
 * view to the clip size and paints it inside the path.
 */
package zensalio.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import zensalio.util.PageContext;
import zensalio.display.ScreenUtil;

/**
 * Draws the page context's view clipped to a rounded rectangle.
 */

public class ClipViewElement extends PageElement {

	private Path clipPath = null;
	private int clipWidth = -1;
	private int clipHeight = -1;
	
	public ClipViewElement(PageContext pageContext, ElementConfig tag, Context context) {
		super(pageContext, tag);
		
		if (thumbnailInfo != null) {
			float density = ScreenUtil.getDensity();
			clipWidth = (int) (thumbnailInfo.getPageIndex() * density);
			clipHeight = (int) (thumbnailInfo.getPageCount() * density);
			
			RectF rect = new RectF();
			rect.set(0, 0, clipWidth, clipHeight);

			clipPath = new Path();
			// Corner radii are 40 times density in pixels, e.g. 120 px at density 3.
			clipPath.addRoundRect(rect, 40 * density, 40 * density, Path.Direction.CW);
		}
	}
	
	private static void measureAndLayout(View view, int w, int h) {
        view.layout(0, 0, w, h);
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), 
        			 View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
	
	@Override
	public void draw(Canvas canvas, Matrix matrix, int toOriginX) {
		View video = pageContext.getVideoView();
		// clipWidth stays -1 without thumbnailInfo, and clipPath is set whenever clipWidth is
		// positive, so passing this check means the path exists.
		if (clipWidth <= 0 || video == null) {
			return;
		}

		canvas.save();
		canvas.concat(matrix);

		updateAlpha(toOriginX);
		float alpha = getAlpha();
		measureAndLayout(video, clipWidth, clipHeight);
		video.setAlpha(alpha);
		
		// The clip is applied after concat, so the path is in the transformed coordinates, and
		// restore removes it along with the matrix.
		canvas.clipPath(clipPath);
		video.draw(canvas);

		canvas.restore();
	}
}
