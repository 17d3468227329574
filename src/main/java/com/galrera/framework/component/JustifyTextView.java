/*
 * A TextView that draws its own text, spreading each wrapped line across the full width character
 * by character. onDraw takes line breaks from the widget's Layout, then draws every line itself.
 * Lines other than the last that do not end in '\n' are stretched by drawJustifiedLine, and the
 * others are drawn unchanged. baselineY and measuredWidth are fields set in onDraw and read by
 * drawJustifiedLine, so that method depends on being called inside an onDraw pass. Line spacing
 * comes from the font metrics, scaled by the layout's spacing multiplier plus its spacing add.
 */
package com.galrera.framework.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class JustifyTextView extends TextView {


	/**
	 * This is the width each justified line is stretched to, refreshed on every onDraw.
	 */
	private int measuredWidth;

	/**
	 * This is the current line's baseline, advanced by one line height per line in onDraw.
	 */
	private int baselineY;

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 绘制两端对齐的一行文本，逐个字符输出，并把剩余宽度平均分配到字符间隔中。
	 * @param canvas
	 * @param lineStart
	 * @param line
	 * @param width
	 */
	private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float width) {
		float x = 0, width_of_black_letter = 0;
		if (startsWithIndent(lineStart, line)) {
			canvas.drawText(" ", 0, baselineY, getPaint());
			width_of_black_letter = Layout.getDesiredWidth(" ", getPaint());
			x += width_of_black_letter;
			// The leading indent is drawn as one space, and the first two characters are dropped
			// from the text that follows.
			line = line.substring(2);
		}
		int positionChar = 0;
		String strFrontCharIndent = "";
		if (line.length() > 2) {
			// Two leading characters with code 12288 are drawn together as an indent and are
			// excluded from the gaps.
			if((line.charAt(0) == 12288) && (line.charAt(1) == 12288)){
				strFrontCharIndent = line.substring(0, 2);
				width_of_black_letter = Layout.getDesiredWidth(strFrontCharIndent, getPaint());
				canvas.drawText(strFrontCharIndent, x, baselineY, getPaint());
				x += width_of_black_letter;
				positionChar = 2;
			}
		}
		// The width passed in is that of the whole original line, including any characters dropped
		// or drawn as the indent. For a 5-character line with no indent, there are 4 gaps. With
		// measuredWidth 500 and width 460, extra_x = 40 / 4 = 10.
		int gapCount = line.length() - positionChar - 1;

		float extra_x = (measuredWidth - width) / (gapCount);

		for (int i = positionChar; i < line.length(); i++) {

			String letter = String.valueOf(line.charAt(i));
			width_of_black_letter = Layout.getDesiredWidth(letter, getPaint());
			canvas.drawText(letter, x, baselineY, getPaint());


			// Each character advances by its own width plus the shared gap, so every glyph starts
			// extra_x further right than the previous one would naturally place it.
			x += width_of_black_letter + extra_x;

		}
	}

	/**
	 * 判断是否以两个半角空格开头。（处理段落开头的缩进。）
	 * @param line
	 * @return
	 */
	private boolean startsWithIndent(int lineStart, String line) {
		// Needs more than three characters so that the substring(2) in drawJustifiedLine leaves
		// some text.
		return line.length() > 3 && line.charAt(0) == 32/*半角符*/ && line.charAt(1) == 32;
	}

	/**
	 * 判断一行是否非空且不以换行符结尾。
	 * @param str
	 * @return
	 */
	private boolean endsWithoutNewline(String str) {
		// Null and empty lines count as ending in a newline, so onDraw draws them unjustified.
		if (str == null) {
			return false;
		}
		int sz = str.length();
		if (sz == 0) {
			return false;
		}

		char ch = str.charAt(sz - 1);
		if (ch != '\n') {
			return true;
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		measuredWidth = this.getMeasuredWidth();
		String text = getText().toString();
		int start = 0, end = 0;

		baselineY = 0;
		// The first baseline sits one text size below the top of the view.
		baselineY += getTextSize();


		Layout layout = getLayout();
		// Before the first layout pass there is no Layout, and nothing is drawn.
		if(layout == null)
			return;

		// 行高 = 字体高度 * 行距倍数 + 额外行距
		Paint.FontMetrics fm = paint.getFontMetrics();

		// For example, descent 5.2 and ascent -18.6 give ceil(23.8) = 24. With multiplier 1.0 and
		// add 0, lineHeight is 24.
		int textHeight =(int) (Math.ceil(fm.descent - fm.ascent ));

		int lineHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

		final int lineCount = layout.getLineCount();
		for (int i = 0; i < lineCount; i++) {
			start = layout.getLineStart(i);
			end = layout.getLineEnd(i);

			// This is the line's natural width. drawJustifiedLine spreads the gap between it and
			// measuredWidth.
			float width_text = Layout.getDesiredWidth(text, start, end, getPaint());
			String line = text.substring(start, end);
			// The final line is never justified, matching the usual left-aligned last line of a
			// paragraph.
			if(i < lineCount-1)
			{
				if (endsWithoutNewline(line)) {
					drawJustifiedLine(canvas, start, line, width_text);
				} else {
					//Like last line, display directly
					canvas.drawText(line, 0, baselineY, paint);

				}
			}
			else {
				canvas.drawText(line, 0, baselineY, paint);
			}
			baselineY += lineHeight;

		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
}
