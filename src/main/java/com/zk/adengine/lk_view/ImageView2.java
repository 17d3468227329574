/*
 * Draws one image element of the layout engine. The image comes from one of three places: the src
 * attribute (an "@" prefix names an engine variable), a srcid expression whose number is inserted
 * before the file extension, or a srcExp string expression. Each draw uses the first case that
 * applies: a bitmap decoded in the background by setSource, a brush scratch layer, a mask, an
 * xfermode blend over the parent group's images, or the plain bitmap. Touches build a path
 * relative to the element's x/y, which the brush paints until it reports finished. decodedBitmap
 * is written by the decode thread and read by draw, both under this object's lock.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.StringExpression;
import com.zk.adengine.lk_interfaces.AdAnimator;
import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;
import com.zk.adengine.lk_util.XferModeUtil;

public class ImageView2 extends BaseElementView implements StringExpression.TextListener, TouchListener {
	protected String src;
	protected String resolvedSrc;
	protected AdAnimator imageSource;
	protected Bitmap lastBitmap = null;
	protected Paint paint = null;
	/**
	 * Passed to engine.createBinding on every load; a parseable forceLoad attribute replaces the
	 * default of 3.
	 */
	protected int forceLoad = 3;
	protected MaskView mask;
	/**
	 * Once non-null, draw shows only this bitmap and skips every other drawing mode.
	 */
	protected Bitmap decodedBitmap;
	protected BitmapFactory.Options decodeOptions;
	protected HandlerThread decodeThread;
	protected Handler decodeHandler;
	ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	protected boolean loading;
	protected Bitmap presetBitmap;
	protected String xfermodeName;
	/**
	 * Allocated once from the first decoded file's dimensions and set as inBitmap, so every later
	 * decode reuses its memory.
	 */
	protected Bitmap reusableBitmap;
	private BrushPainter brush;
	private Path brushPath;
	/**
	 * Captured in setBrushPaint and subtracted from touch points, so the path is relative to the
	 * element's x/y position at that moment.
	 */
	private float originX;
	private float originY;
	private float lastX;
	private float lastY;

	@Override
	public boolean acceptTouch(float x, float y) {
		// Accepts every point; the handlers below do the filtering.
		return true;
	}

	@Override
	public void onTouchDown(float x, float y) {
		// Touches do nothing without a brush or while hidden.
		if (brush == null || getVisibility() != View.VISIBLE) {
			return;
		}
		lastX = x;
		lastY = y;
		// Starts a new subpath, so separate strokes are not joined by a line.
		brushPath.moveTo(x - originX, y - originY);
	}

	@Override
	public void onTouchMove(float x, float y) {
		if (brush == null || getVisibility() != View.VISIBLE) {
			return;
		}
		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);
		// A move adds a segment only when it exceeds 3 on either axis since the last point added.
		// lastX/lastY update only when a segment is added, so slow strokes still extend the path.
		if (dx > 3 || dy > 3) {
			brushPath.lineTo(x - originX, y - originY);
			lastX = x;
			lastY = y;
		}
		invalidate();
	}

	@Override
	public void onTouchUp(float x, float y) {
		if (brush == null || getVisibility() != View.VISIBLE) {
			return;
		}
		// A stroke ends here; draw later checks isFinished to drop the brush and hide the view.
		brush.scheduleWipe();
	}

	@Override
	public void onTouchCancel(float x, float y) {
	}

	@Override
	public void reset() {
	}

	@Override
	public void onValueChanged(String propName, final float newValue) {
		if (propName == null) {
			return;
		}
		// Example: src "img/a.png" and value 2.7 give "img/a_2.png", because the value is
		// truncated to int.
		if (propName.equals("srcid")) {
			// insert the id before the file extension
			int dotIndex = src.lastIndexOf('.');
			resolvedSrc = src.substring(0, dotIndex) + '_' + (int) newValue
				+ src.substring(dotIndex);
			loadImage();
		} else {
			super.onValueChanged(propName, newValue);
		}
	}

	@Override
	public void onTextChanged(final String newValue) {
		// The srcExp result is used as the full source name, with no srcid insertion.
		resolvedSrc = newValue;
		loadImage();
	}

	public ImageView2(LayoutEngine engine) {
		super(engine);
	}

	protected boolean loadImage() {
		try {
			// Replaces any previous binding. When width or height is 0, the view takes the
			// binding's size; any failure makes this return false.
			imageSource = engine.createBinding(resolvedSrc, this, forceLoad);
			if (widthExpression.getValue() == 0 || heightExpression.getValue() == 0) {
				setPixelSize(imageSource.getWidth(), imageSource.getHeight());
			}
			invalidate();
			return true;
		} catch (Exception e) {
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * presetBitmap takes priority over the binding in getBitmap, so it also feeds masks and group
	 * blending.
	 */
	public void setSourceBitmap(String resName, Bitmap src) {
		this.src = resName;
		this.presetBitmap = src;
		invalidate();
	}

	public boolean parseImageAttributes(XmlPullParser parser, String tag) {
		parseAttributes(parser);
		try {
			src = parser.getAttributeValue(null, "src");
			setViewListener(parser.getAttributeValue(null, "viewlistener"));
			xfermodeName = parser.getAttributeValue(null, "xfermode");
			// paint exists only when an xfermode is given; otherwise it stays null until
			// onSetAlpha creates it.
			if (!TextUtils.isEmpty(xfermodeName)) {
				paint = new Paint();
				paint.setAntiAlias(true);
			}

			if (src != null) {
				if (src.charAt(0) == '@') {
					src = engine.variables.getValue(src.substring(1));
				}
				String srcId = null;
				// With srcid, this view listens to the expression under the name "srcid" and
				// onValueChanged loads the image. Without it, the image loads now, and a failed
				// load fails parsing.
				if ((srcId = parser.getAttributeValue(null, "srcid")) != null) {
					new Expression(engine, "srcid", srcId, 0,
						this, false);
				} else if (!resolveSrc(parser)) {
					return false;
				}
			} else {
				String srcExp = null;
				if ((srcExp = parser.getAttributeValue(null, "srcExp")) != null) {
					new StringExpression(engine, srcExp, this);
				}
			}
			String tmp = parser.getAttributeValue(null, "forceLoad");
			if (!TextUtils.isEmpty(tmp)) {
				try {
					// An unparseable value keeps the earlier forceLoad.
					forceLoad = Integer.parseInt(tmp);
				} catch (Throwable e) {
				}
			}

			if (!parseChildren(parser, tag)) {
				return false;
			}

			// After the children are parsed, the parser's current element name decides whether a
			// Mask or a Paint brush is attached.
			if (parser.getName().equals("Mask")) {
				mask = new MaskView(engine, this);
				if (!mask.parseMaskAttributes(parser, "Mask")) {
					return false;
				}
			} else if (parser.getName().equals("Paint")) {
				if (!parseBrush(parser)) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean isAnimated() {
		return false;
	}

	@Override
	public void draw(Canvas canvas) {
		try {
			synchronized (this) {
				if (decodedBitmap != null) {
					// draw decoded bitmap directly
					canvas.drawBitmap(decodedBitmap, null, bounds, paint);
					return;
				}
			}
			if (imageSource == null && presetBitmap == null) {
				// no source
				return;
			}
			// While the brush is active, the whole path is drawn onto the brush canvas each frame
			// and the brush bitmap is drawn at 0,0 rather than into bounds. When it finishes, it
			// is released and the view becomes GONE, so a brush works once only.
			if (imageSource != null && brush != null) {
				if (!brush.isFinished()) {
					brush.getCanvas().drawPath(brushPath, brush.getPaint());
					canvas.drawBitmap(brush.getBitmap(), 0, 0, null);
				} else {
					brush.recycle();
					brush = null;
					setVisibility(View.GONE);
				}
			} else {
				drawImage(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void drawImage(Canvas canvas) {
		if (mask != null) {
			mask.redrawMask();
			canvas.drawBitmap(mask.getMaskedBitmap(), null, bounds, null);
		} else {
			Bitmap b = getBitmap();
			if (usesCustomMeasure()) {
				drawWithXfermode(canvas, b);
				return;
			}
			if (b != null) {
				canvas.drawBitmap(b, null, bounds, paint);
				// Remembered so that a frame where the binding returns null still shows the
				// previous image, unless that image was recycled.
				lastBitmap = b;
			} else if (lastBitmap != null && !lastBitmap.isRecycled()) {
				canvas.drawBitmap(lastBitmap, null, bounds, paint);
			}
		}
	}

	private void drawWithXfermode(Canvas canvas, Bitmap b) {
		if (b == null) {
			return;
		}
		// The layer covers the whole device area. The group's images are drawn into it first, so
		// the xfermode blends this bitmap only with them. restoreToCount then composites the
		// result.
		int layer = canvas.saveLayer(0f, 0f, LayoutEngine.deviceWidth, LayoutEngine.deviceHeight, paint, Canvas.ALL_SAVE_FLAG);
		// draw the group's images first, then blend this one over them
		if (parentGroup != null && parentGroup.getImages().size() > 0) {
			for (ImageView2 image : (ArrayList<ImageView2>) parentGroup.getImages()) {
				Bitmap group = image.getBitmap();
				// Each sibling is placed at its own translated rect from getRect.
				Rect bounds = image.getRect();
				if (group != null) {
					canvas.drawBitmap(group, null, bounds, null);
				}
			}
		}
		if (!TextUtils.isEmpty(xfermodeName)) {
			paint.setXfermode(XferModeUtil.parse(xfermodeName));
		}
		canvas.drawBitmap(b, null, getRect(), paint);
		// Cleared because the same paint is used for plain and alpha drawing.
		paint.setXfermode(null);
		canvas.restoreToCount(layer);
	}

	private boolean parseBrush(XmlPullParser parser) {
		BrushPainter brush = new BrushPainter(engine);
		if (brush.parseXml(parser)) {
			brush.setHostView(this);
			brush.initPaint();
			setBrushPaint(brush);
			return true;
		} else {
			return false;
		}
	}

	private boolean resolveSrc(XmlPullParser parser) {
		resolvedSrc = src;
		if (!loadImage()) {
			return false;
		}
		return true;
	}

	private void setViewListener(String viewListener) {
		try {
			if (TextUtils.isEmpty(viewListener)) {
				return;
			}
			if ("1".equals(viewListener)) {
				layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						try {
							if (engine != null && engine.host != null) {
								Map<String, String> map = new HashMap<>();
								if (!TextUtils.isEmpty(elementName))
									map.put("name", elementName);
								map.put("type", "onGlobalLayout");
								engine.host.onViewShown(ImageView2.this, map);
								// Removing itself makes the callback report once. If engine.host
								// is null, it stays registered and tries again on the next layout.
								getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
								layoutListener = null;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSingleTap() {
	}

	@Override
	public void onDoubleTap() {
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		synchronized (this) {
			if (decodeThread != null) {
				decodeThread.quit();
				decodeThread = null;
				// Both are nulled so that the next setSource builds a fresh thread and handler.
				decodeHandler = null;
			}
		}
	}

	@Override
	protected boolean usesCustomMeasure() {
		// In this mode drawWithXfermode positions the image via getRect, which is why the
		// translation setters pass 0.
		return parentGroup != null && !TextUtils.isEmpty(xfermodeName);
	}

	private Rect getRect() {
		// Example: bounds (0,0,100,50) with x=10 and y=20 give (10,20,110,70); float offsets are
		// truncated into the int fields.
		Rect rect = new Rect(bounds);
		float translateX = xExpression.getValue();
		float translateY = yExpression.getValue();
		rect.left += translateX;
		rect.top += translateY;
		rect.right += translateX;
		rect.bottom += translateY;
		return rect;
	}

	public Bitmap getBitmap() {
		// if we have a preset bitmap, always return it
		if (presetBitmap != null) {
			return presetBitmap;
		}
		// otherwise return the binding bitmap
		return imageSource.getBitmap();
	}

	public String getSrc() {
		return src;
	}

	public String getXfermode() {
		return xfermodeName;
	}

	@Override
	protected boolean onSetAlpha(int alpha) {
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
		}

		// Clamps to 0..255, so 300 becomes 255 and -5 becomes 0.
		if (alpha < 0) {
			alpha = 0;
		}
		if (alpha > 255) {
			alpha = 255;
		}
		paint.setAlpha(alpha);
		return true;
	}

	public void setBrushPaint(BrushPainter brush) {
		this.brush = brush;
		brushPath = new Path();
		originX = xExpression.getValue();
		originY = yExpression.getValue();
		// Registers the view to receive the touch callbacks above.
		engine.interactiveViews.add(this);
	}

	@Override
	public void setSource(String url) {
		try {
			synchronized (this) {
				if (loading) {
					return;
				}

				// check the dimensions
				if (widthExpression.getValue() == 0 || heightExpression.getValue() == 0) {
					// read the bitmap size only
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(engine.basePath + url, opts);
					setPixelSize(
							(int) (opts.outWidth * engine.scale + 0.5f),
							(int) (opts.outHeight * engine.scale + 0.5f));
					requestLayout();

					if (reusableBitmap == null) {
						reusableBitmap = Bitmap
								.createBitmap(opts.outWidth, opts.outHeight,
								Bitmap.Config.ARGB_8888);
						decodeOptions = new BitmapFactory.Options();
						decodeOptions.inDensity = 0;
						decodeOptions.inScaled = false;
						decodeOptions.inMutable = true;
						decodeOptions.inSampleSize = 1;
						decodeOptions.inBitmap = reusableBitmap;
					}
				} else if (reusableBitmap == null) {
					// read the bitmap size only
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(engine.basePath + url, opts);

					// Here the reusable bitmap is made only when the bounds read reports a
					// positive size.
					if (opts.outWidth > 0 && opts.outHeight > 0) {
						reusableBitmap = Bitmap.createBitmap(opts.outWidth,
							opts.outHeight, Bitmap.Config.ARGB_8888);
						decodeOptions = new BitmapFactory.Options();
						decodeOptions.inMutable = true;
						decodeOptions.inSampleSize = 1;
						decodeOptions.inBitmap = reusableBitmap;
					}
				}

				// decode on a background thread into the reusable bitmap
				if (decodeThread == null) {
					// One thread at a time, so decode requests run one at a time in order. It is quit
					// when the view leaves the window and made again by the next setSource.
					decodeThread = new HandlerThread("");
					decodeThread.start();
					decodeHandler = new Handler(decodeThread.getLooper()) {
						@Override
						public void handleMessage(Message msg) {
							try {
								// Holds the view lock while writing, so draw never sees a partly
								// assigned decodedBitmap; postInvalidate is used because this runs
								// off the UI thread.
								synchronized (ImageView2.this) {
									decodedBitmap = BitmapFactory
										.decodeFile(engine.basePath + msg.obj,
											decodeOptions);
								}
								postInvalidate();
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
					};
				}

				Message msg = Message.obtain();
				msg.what = 0;
				msg.obj = url;
				decodeHandler.sendMessage(msg);
			}
		} catch (Throwable e) {
			// ignore
		}
	}

	@Override
	public void setTranslationX(float translationX) {
		super.setTranslationX(usesCustomMeasure() ? 0 : translationX);
		// An absolute-aligned mask subtracts the parent's translation in redrawMask, so any
		// translation change must redraw.
		if (mask != null && mask.getMaskAlign() == 1) {
			invalidate();
		}
	}

	@Override
	public void setTranslationY(float translationY) {
		super.setTranslationY(usesCustomMeasure() ? 0 : translationY);
		if (mask != null && mask.getMaskAlign() == 1) {
			invalidate();
		}
	}
}
