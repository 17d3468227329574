package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_interfaces.AdAnimator;
import com.zk.adengine.lk_sdk.LayoutEngine;

/**
 * Draws an integer as a row of digit images named base_0.ext through base_9.ext.
 */
public class NumberView extends BaseElementView {
	private Expression numberExpr; // Expression for the number count
	private AdAnimator[] digitImages; // the individual images of the numbers
	private String baseSrc; // the base source
	private String srcExtension; // the extension of the source
	private Paint paint;

	public NumberView(LayoutEngine engine) {
		super(engine);
		paint = null;
		digitImages = new AdAnimator[10];
	}

	private void updateNumberSize() {
		try {
			// The value is truncated to int. A negative value yields '-', which is not a valid
			// index; the exception is caught and the size stays unchanged.
			String number = "" + (int) numberExpr.getValue();
			// calculate size by adding width and finding max height
			int newWidth = 0, newHeight = 0;
			for (int i = 0; i < number.length(); i++) {
				// A digit whose image failed to load is null here, and the exception is caught.
				AdAnimator digit = digitImages[number.charAt(i) - '0'];
				newWidth += digit.getWidth();
				if (newHeight < digit.getHeight()) {
					newHeight = digit.getHeight();
				}
			}
			// update the width and height
			setPixelSize(newWidth, newHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean parseNumberAttributes(XmlPullParser parser, String tag) {
		parseAttributes(parser);
		try {
			// get the base string, base src
			String useSrc = parser.getAttributeValue(null, "src");
			// "digit.png" gives base "digit" and extension ".png". A src without a dot throws.
			int slashIndex = useSrc.lastIndexOf('.');
			baseSrc = useSrc.substring(0, slashIndex);
			srcExtension = useSrc.substring(slashIndex);

			// create the number expression
			numberExpr = new Expression(engine, "number",
				parser.getAttributeValue(null, "number"), 0, null, false);

			// try to create all the images
			for (int i = 0; i < 10; i++) {
				// create the image
				try {
					// Loading stops at the first failure, leaving later digits null.
					digitImages[i] = engine.createBinding(baseSrc + '_' + i
						+ srcExtension, this, 3);
				} catch (Exception e) {
					// stop at the first digit image that cannot be loaded
					break;
				}
			}
			// listen for number changes
			numberExpr.setListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parseChildren(parser, tag);
	}

	@Override
	public void onValueChanged(String propName, final float newValue) {
		if (propName.equals("number")) {
			// update view size as number is modified
			updateNumberSize();
		} else {
			super.onValueChanged(propName, newValue);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// draw the number images at correct location
		try {
			String number = "" + (int) numberExpr.getValue();
			int offset = 0;
			for (int i = 0; i < number.length(); i++) {
				// try to get the corresponding bitmap
				Bitmap digit = digitImages[number.charAt(i) - '0'].getBitmap();
				if (digit != null) {
					// the image is ready for drawing
					canvas.drawBitmap(digit, offset, 0, paint);
					// update the offset
					offset += digit.getWidth();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean onSetAlpha(int alpha) {
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
		}

		if (alpha < 0) {
			alpha = 0;
		}
		if (alpha > 255) {
			alpha = 255;
		}
		paint.setAlpha(alpha);
		return true;
	}
}
