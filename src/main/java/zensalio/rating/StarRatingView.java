/*
 * Draws a five-star rating from two identical rows of star images stacked in one frame. The lower
 * row is tinted with the low colour and keeps its full width. The upper row is tinted with the
 * highlight colour, and onMeasure cuts its width to match the score. Until configure runs, the
 * score and star sizes are zero, so the highlight row measures to zero width. Attach, detach,
 * measure, layout, size and focus callbacks are also passed to an optional Painter.
 */
package zensalio.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import zensalio.util2.DisplayUtils;
import zensalio.util2.ResourceUtils;
import zensalio.widget.Painter;

public class StarRatingView extends FrameLayout {

	private LinearLayout highLayout;
	private LinearLayout lowLayout;
	private Context context;
	private Painter listener;

	private float starGap;
	private double score;

	/**
	 * Pixel sizes set by configure, held as floats but already truncated to whole pixels.
	 */
	private float starWidth,starHeight;

	public StarRatingView(Context context) {
		super(context);
		this.context = context;
		lowLayout = new LinearLayout(context);
		highLayout = new LinearLayout(context);
		lowLayout.setOrientation(LinearLayout.HORIZONTAL);
		lowLayout.setGravity(Gravity.START);
		highLayout.setOrientation(LinearLayout.HORIZONTAL);
		highLayout.setGravity(Gravity.START);
	}

	/**
	 * Each star is starWidth by starHeight with starGap on both sides and a 1px bottom margin, so
	 * configure must set those fields before calling this.
	 */
	private ImageView getStarImageView() {
		ImageView imageView = new ImageView(getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)starWidth, (int)starHeight);
		layoutParams.leftMargin = (int) this.starGap;
		layoutParams.topMargin = 0;
		layoutParams.rightMargin = (int) this.starGap;
		layoutParams.bottomMargin = 1;
		imageView.setLayoutParams(layoutParams);
		return imageView;
	}


	public void  configure( double score,int highLightColor, int lowColor, float starSize, int gap){
		// Clearing the frame and both rows first lets configure run again without stacking extra
		// stars or rows.
		removeAllViews();
		lowLayout.removeAllViews();
		highLayout.removeAllViews();

		this.starWidth = (int) DisplayUtils.dpToPx(context,starSize);
		this.starHeight = (int) DisplayUtils.dpToPx(context,starSize);
		this.score = score;
		this.starGap = gap;
		for (int i = 0; i < 5; i++) {
			ImageView imageView = getStarImageView();
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(ResourceUtils.getDrawableRes(context,"tt_ugen_rating_star"));
			imageView.setColorFilter(highLightColor, PorterDuff.Mode.SRC_IN);
			highLayout.addView(imageView);
		}
		for (int i = 0; i < 5; i++) {
			ImageView imageView = getStarImageView();
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(ResourceUtils.getDrawableRes(context,"tt_ugen_rating_star"));
			imageView.setColorFilter(lowColor);
			lowLayout.addView(imageView);
		}
		// FrameLayout draws later children on top, so the highlight row added second covers the
		// low row.
		this.addView(lowLayout);
		this.addView(highLayout);
		requestLayout();
	}

	/**
	 * Optional. Each override below checks for null before forwarding to it.
	 */
	public void setListener(Painter view) {
		this.listener  = view;
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(listener != null) {
			listener.reset();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(listener != null) {
			listener.start();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if(listener != null) {
			listener.setMargins(left, top, right, bottom);
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(listener != null) {
			// The Painter gets the incoming specs before super measures.
			listener.computeSize(widthMeasureSpec,heightMeasureSpec);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measuring the low row with this view's own specs gives the height the highlight row
		// copies below.
		lowLayout.measure(widthMeasureSpec, heightMeasureSpec);

		// highlighted part: full stars with both margins, then the fraction of the next star
		double fullStars = Math.floor(score);
		// Each full star takes gap + width + gap, and the trailing starGap is the left margin of
		// the partial star. For example, score 3.5 with gap 5 and 40px stars gives (5+5+40)*3 + 5
		// + 0.5*40 = 175px.
		double width = (starGap + starGap + starWidth) * fullStars + starGap + ( score - fullStars ) * starWidth;
		// An exact width narrower than five stars clips the highlight stars at that edge, so only
		// the scored part shows over the low row.
		highLayout.measure(
				MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(lowLayout.getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if(listener != null) {
			listener.setBounds(w,h,oldw,oldh);
		}
	}

	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(listener != null) {
			listener.setLooping(hasFocus);
		}
	}


}
