package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_interfaces.AdAnimator;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_util.XferModeUtil;

/**
 * Composes the parent image and a mask image into a separate bitmap. The parent's bitmap is drawn
 * first, then the mask through an xfermode paint.
 */
public class MaskView extends BaseElementView {
	private Paint maskPaint;
	private String maskSrc;
	private AdAnimator maskImage;
	private AdAnimator targetImage;
	private ImageView2 parentView;
	private Bitmap maskedBitmap;
	private int maskAlign;
	private Canvas maskCanvas;

	public MaskView(LayoutEngine engine, ImageView2 parent) {
		super(engine);
		parentView = parent;
	}

	private boolean loadMaskImage() {
		try {
			maskImage = engine.createBinding(maskSrc, parentView, 3);
			if (widthExpression.getValue() == 0 || heightExpression.getValue() == 0) {
				setPixelSize(maskImage.getWidth(), maskImage.getHeight());
			}
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	public boolean parseMaskAttributes(XmlPullParser parser, String tag) {
		parseAttributes(parser);
		maskSrc = parser.getAttributeValue(null, "src");
		String xfermodeString = parser.getAttributeValue(null, "xfermode");
		String align = parser.getAttributeValue(null, "align");
		if (align != null && align.equals("absolute")) {
			// Only "absolute" gives 1; anything else, or no attribute, gives 0.
			maskAlign = 1;
		} else {
			maskAlign = 0;
		}

		// load the image
		if (!loadMaskImage()) {
			return false;
		}

		// create the paint
		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		// create the appropriate xfermode object
		maskPaint.setXfermode(XferModeUtil.parse(xfermodeString));

		// target bitmap sized like the parent view
		int parentWidth = (int) parentView.widthExpression.getValue();
		int parentHeight = (int) parentView.heightExpression.getValue();
		targetImage = engine.host.createBitmapHolder(parentWidth, parentHeight, Bitmap.Config.ARGB_8888);
		return true;
	}

	public void redrawMask() {
		// check if initialized
		Bitmap target = targetImage.getBitmap();
		if (target == null) {
			// not initialized yet
			return;
		}
		// The binding may return a different bitmap, so the canvas is rebuilt around it.
		if (target != maskedBitmap) {
			// the target bitmap changed, draw into the new one
			maskedBitmap = target;
			maskCanvas = new Canvas(maskedBitmap);
		}
		// clear the bitmap
		maskedBitmap.eraseColor(0);
		// get the parent Bitmap and draw.
		Bitmap parentBitmap = parentView.getBitmap();
		if (parentBitmap != null) {
			maskCanvas.drawBitmap(parentBitmap, null, parentView.bounds, null);
		}

		maskCanvas.save();

		// calculate position based on the align
		if (maskAlign == 1) {
			// undo the parent's translation
			maskCanvas.translate(xExpression.getValue() - parentView.getTranslationX(), yExpression.getValue()
				- parentView.getTranslationY());
		} else {
			// position of mask on the mask canvas
			maskCanvas.translate(xExpression.getValue(), yExpression.getValue());
		}
		// rotation of mask on the canvas
		maskCanvas.rotate(rotationExpression.getValue(), pivotXExpression.getValue(), pivotYExpression.getValue());

		// get the bitmap to draw
		Bitmap bitmap = maskImage.getBitmap();
		if (bitmap != null) {
			// draw the mask through the xfermode paint
			maskCanvas.drawBitmap(bitmap, null, bounds, maskPaint);
		}
		// Restored so the next redraw starts untransformed.
		maskCanvas.restore();
	}

	public Bitmap getMaskedBitmap() {
		return maskedBitmap;
	}

	@Override
	public void onValueChanged(String propName, final float newValue) {
		super.onValueChanged(propName, newValue);
		// Absolute masks depend on the parent's translation, and size changes alter bounds, so the
		// parent redraws.
		if (maskAlign == 1 || propName.equals("width") || propName.equals("height")) {
			parentView.invalidate();
		}
	}

	public int getMaskAlign() {
		return maskAlign;
	}

}
