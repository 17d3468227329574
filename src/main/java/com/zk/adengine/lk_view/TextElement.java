/*
 * Renders a text string from layout XML, either on one line or wrapped with StaticLayout.
 * parseAttributes sets color, size, wrapping and alignment, then creates a StringExpression or
 * TemplateExpression that delivers text to onTextChanged. A size Expression reports through
 * onValueChanged, which updates the paint and re-measures the current text. onTextChanged sizes
 * the element and publishes its width and height, divided by engine.scale, as engine variables.
 */
package com.zk.adengine.lk_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.xmlpull.v1.XmlPullParser;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.StringExpression;
import com.zk.adengine.lk_expression.TemplateExpression;
import com.zk.adengine.lk_sdk.LayoutEngine;

public class TextElement extends BaseElementView implements StringExpression.TextListener {
    protected TextPaint textPaint;
    protected Paint.FontMetrics fontMetrics;
    protected String text;
    private StaticLayout layout;
    private boolean autoLineFeed = false;
    private Layout.Alignment alignment;

    public TextElement(LayoutEngine outer) {
        super(outer);
        this.textPaint = new TextPaint();
        this.textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    public boolean parseAttributes(XmlPullParser parser, String tagName) {
        this.parseAttributes(parser);

        try {
            String colorStr = parser.getAttributeValue(null, "color");
            // An unparsable color is logged and the paint keeps its current color.
            if (colorStr != null) {
                try {
                    this.textPaint.setColor(Color.parseColor(colorStr));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            String sizeStr = parser.getAttributeValue(null, "size");
            if (sizeStr != null) {
                // This Expression reports under the name "size" to onValueChanged, which applies
                // it to the paint.
                new Expression(this.engine, "size", sizeStr, 0.0F, this, true);
            }

            // The metrics are read before the text expressions are created because onTextChanged
            // uses them for height.
            this.fontMetrics = this.textPaint.getFontMetrics();
            String autoLineFeedStr = parser.getAttributeValue(null, "autoLineFeed");
            // Only the exact lowercase string "true" turns wrapping on.
            if (autoLineFeedStr != null && autoLineFeedStr.equals("true")) {
                this.autoLineFeed = true;
            } else {
                this.autoLineFeed = false;
            }
            String textAlign = parser.getAttributeValue(null, "textalign");
            // "center" maps to ALIGN_CENTER and "right" to ALIGN_OPPOSITE; anything else,
            // including a missing value, maps to ALIGN_NORMAL.
            if (textAlign == null || !textAlign.equals("center")) {
                if (textAlign != null && textAlign.equals("right")) {
                    this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
                } else {
                    this.alignment = Layout.Alignment.ALIGN_NORMAL;
                }
            } else {
                this.alignment = Layout.Alignment.ALIGN_CENTER;
            }
            // format takes precedence, and textExp is preferred over text. With none of them the
            // method returns false without parsing children.
            if (parser.getAttributeValue(null, "format") != null) {
                new TemplateExpression(this.engine, parser.getAttributeValue(null, "format"), parser.getAttributeValue(null, "paras"), this);
            } else {
                String text = parser.getAttributeValue(null, "textExp");
                if (text == null) {
                    text = parser.getAttributeValue(null, "text");
                }

                if (text == null) {
                    return false;
                }

                new StringExpression(this.engine, text, this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return this.parseChildren(parser, tagName);
    }

    @Override
    public void onValueChanged(String propertyName, float value) {
        // A size change refreshes the paint and metrics, then re-sizes the current text. Other
        // names go to the base class, and a null name is ignored.
        if (propertyName != null && propertyName.equals("size")) {
            this.textPaint.setTextSize(value);
            this.fontMetrics = this.textPaint.getFontMetrics();
            if (this.text != null) {
                this.onTextChanged(this.text);
            }
        } else if (propertyName != null) {
            super.onValueChanged(propertyName, value);
        }
    }

    @Override
    public void onTextChanged(String text) {
        // The literal string "null" is shown as empty text.
        if (text.equals("null")) {
            text = "";
        }

        this.text = text;
        if (!this.autoLineFeed) {
            // The single-line size is the measured text width by the line height from bottom to
            // top.
            this.setPixelSize((int) this.textPaint.measureText(text), (int) (this.fontMetrics.bottom - this.fontMetrics.top));
        } else {
            if (this.widthExpression.getValue() <= 0.0F) {
                this.setPixelSize((int) this.textPaint.measureText(text), (int) (this.fontMetrics.bottom - this.fontMetrics.top));
            } else {
                // Line count is estimated from the widest single character. With width 300 and a
                // widest character of 28 pixels, 10 characters fit per line, so 23 characters give
                // 3 lines. For empty text, maxWidth is 0, the float division gives Infinity, which
                // casts to Integer.MAX_VALUE, and the count becomes 0 lines.
                int maxWidth = text.isEmpty() ? 0 : (int) this.textPaint.measureText(text.substring(0, 1));

                for (int index = 1; index < text.length(); ++index) {
                    int currentWidth = (int) this.textPaint.measureText(text.substring(index, index + 1));
                    if (maxWidth < currentWidth) {
                        maxWidth = currentWidth;
                    }
                }

                int charsPerLine = (int) (this.widthExpression.getValue() / (float) maxWidth);
                if (charsPerLine <= 0) {
                    charsPerLine = 1;
                }

                int lineCount = (int) Math.ceil((double) ((float) text.length() * 1.0F / (float) charsPerLine));
                this.setPixelSize((int) this.widthExpression.getValue(), (int) (this.fontMetrics.bottom - this.fontMetrics.top) * lineCount);
            }

            // StaticLayout wraps at the width expression's value, and it is rebuilt on every text
            // change in wrap mode.
            this.layout = new StaticLayout(this.text, this.textPaint, (int) this.widthExpression.getValue(), this.alignment, 1.0F, 0.0F, true);
            // forceLayout and postInvalidate apply the new size and layout on the next pass.
            this.forceLayout();
            this.postInvalidate();
        }

        if (this.elementName != null) {
            // Dividing by engine.scale turns these values back into layout units for other
            // expressions.
            this.engine.setVariable(this.elementName + ".text_width", "" + this.widthExpression.getValue() / this.engine.scale);
            this.engine.setVariable(this.elementName + ".text_height", "" + this.heightExpression.getValue() / this.engine.scale);
        }

    }

    @Override
    public void draw(Canvas canvas) {
        if (!this.autoLineFeed) {
            // Drawing the baseline at -top puts the top of the glyphs at y = 0.
            canvas.drawText(this.text, 0.0F, -this.fontMetrics.top, this.textPaint);
        } else if (this.layout != null) {
            this.layout.draw(canvas);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        // Alpha is clamped to 0..255 and applied to the text paint. Returning true tells View that
        // this view handles alpha itself.
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 255) {
            alpha = 255;
        }

        this.textPaint.setAlpha(alpha);
        return true;
    }
}
