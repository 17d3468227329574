/*
 * Renders a row of styled text segments, one TextView per tag from thumbnailInfo, each cut from a
 * single text and drawn onto the page canvas. The constructor builds an outer LinearLayout holding
 * one horizontal row, fills it through getSegmentTexts and setTagText, and lays it out by hand at
 * a size taken from thumbnailInfo and screen density. Each draw updates alpha, and
 * refreshWithAlpha then re-slices the text, restyles the same TextViews, re-adds them with their
 * margins and lays the container out again before it is painted. Without tags the container stays
 * null and drawing falls back to the base class.
 */
package zensalio.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zensalio.util.PageContext;
import zensalio.util.ThumbnailInfo;
import zensalio.util.TextProvider;
import zensalio.display.ScreenUtil;

// 富文本布局页
public class RichTextElement extends PageElement {

    /**
     * Set through setText; when non-empty it is sliced instead of the text the provider returns
     * for the label.
     */
    private String text; // 原始文本
    /**
     * Template for per-tag params; it is copied before a bottom margin is set, so the shared
     * instance never carries a margin.
     */
    private final LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Cleared and refilled by each getSegmentTexts call, which returns this same list.
     */
    private final List segmentTexts = new ArrayList<>(); // 根据 startIndex,endIndex 切分后的文本
    /**
     * Holds the row's TextViews in order while the row is emptied and refilled in
     * refreshWithAlpha.
     */
    private final List textViews = new ArrayList<>(); // 保存尚未添加到 LinearLayout 中的 TextView
    private LinearLayout container;
    public RichTextElement(PageContext pageContext, ElementConfig tag, Context context) {
        super(pageContext, tag);
        // Without thumbnailInfo or tags, container stays null, so draw falls back to the base
        // class.
        if(thumbnailInfo == null){
            return;
        }

        List tags = thumbnailInfo.getTags();
        if(tags == null || tags.size() <= 0){
            return;
        }

        // 创建容器，最外层容器
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);// 先横向
        // Horizontal alignment for the whole row comes from the first tag's align value only.
        container.setGravity(getGravity(((ThumbnailInfo.TextRange) tags.get(0)).align));

        // 一级容器
        LinearLayout firstContainer = new LinearLayout(context);
        firstContainer.setOrientation(LinearLayout.HORIZONTAL);// 先横向
        // Bottom gravity lines segments of different text sizes up along their lower edge; bottom
        // margins then lift single segments.
        firstContainer.setGravity(Gravity.BOTTOM);
        container.addView(firstContainer);

        List segmentTexts = getSegmentTexts();
        // 追加 tag
        for(int i = 0; i < tags.size(); i++){
            ThumbnailInfo.TextRange tag1 = (ThumbnailInfo.TextRange) tags.get(i);
            TextView textView = new TextView(context);
            String text = "";
            // A tag with no matching segment gets empty text but still gets a TextView, so the row
            // has one child per tag.
            if(segmentTexts != null && i < segmentTexts.size()){
                text = (String) segmentTexts.get(i);
            }
            setTagText(textView, tag1, text);
            // A non-zero startOffset becomes a bottom margin in pixels, e.g. 4 at density 2.0
            // gives 8 px; zero keeps the plain WRAP_CONTENT params.
            if(tag1.startOffset != 0){
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(childParams);
                params.bottomMargin = (int) (tag1.startOffset * ScreenUtil.getDensity());
                firstContainer.addView(textView, params);
            }else{
                firstContainer.addView(textView);
            }
        }

        // The container has no parent here, so it is measured and laid out by hand at
        // getPageIndex() and getPageCount() times density before it can be drawn.
        measureAndLayout(container, (int) (thumbnailInfo.getPageIndex() * ScreenUtil.getDensity()), (int) (thumbnailInfo.getPageCount() * ScreenUtil.getDensity()));
    }

    /**
     * Called from draw only after container is known to be non-null; it reuses the TextViews made
     * in the constructor instead of creating new ones.
     */
    private void refreshWithAlpha(float alpha){
        if(thumbnailInfo == null){
            return;
        }

        List tags = thumbnailInfo.getTags();
        if(tags == null || tags.size() <= 0){
            return;
        }

        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(getGravity(((ThumbnailInfo.TextRange) tags.get(0)).align));

        if (container.getChildCount() > 0) {
            LinearLayout child = (LinearLayout) container.getChildAt(0);

            child.setOrientation(LinearLayout.HORIZONTAL);
            child.setGravity(Gravity.BOTTOM);
            // The row is detached here; if its child count differs from the tag count, the method
            // returns before adding it back.
            container.removeAllViews();

            if(child.getChildCount() != tags.size()){
                return;
            }

            List segmentTexts = getSegmentTexts();
            textViews.clear();
            for(int i = 0; i < tags.size(); i++){
                ThumbnailInfo.TextRange tag = (ThumbnailInfo.TextRange) tags.get(i);
                TextView textView = (TextView) child.getChildAt(i);
                textViews.add(textView);
                String text = "";
                if(segmentTexts != null && i < segmentTexts.size()){
                    text = (String) segmentTexts.get(i);
                }
                setTagText(textView, tag, text);
            }

            // Emptying the row lets each TextView be added again with freshly built margin params.
            child.removeAllViews();

            // 追加 tag
            for(int i = 0; i < tags.size(); i++){
                ThumbnailInfo.TextRange tag = (ThumbnailInfo.TextRange) tags.get(i);
                TextView textView = (TextView) textViews.get(i);
                textView.setAlpha(alpha);
                child.setAlpha(alpha);
                if(tag.startOffset != 0){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(childParams);
                    params.bottomMargin = (int) (tag.startOffset * ScreenUtil.getDensity());
                    child.addView(textView, params);
                }else{
                    child.addView(textView);
                }
            }
            // Alpha is set on the container, on the row and on each TextView.
            container.setAlpha(alpha);
            container.addView(child);

            measureAndLayout(container, (int) (thumbnailInfo.getPageIndex() * ScreenUtil.getDensity()), (int) (thumbnailInfo.getPageCount() * ScreenUtil.getDensity()));
        }

    }

    /**
     * startText is parsed as the text color and endText as the background color; Color.parseColor
     * throws IllegalArgumentException on an unrecognized string. endOffset is the text size, in sp
     * as TextView.setTextSize(float) uses.
     */
    private void setTagText(TextView textView, ThumbnailInfo.TextRange tag, String text) {
        if(!TextUtils.isEmpty(text)){
            textView.setText(text);
        }else{
            textView.setText("");
        }

        if(!TextUtils.isEmpty(tag.startText)){
            textView.setTextColor(Color.parseColor(tag.startText));
        }
        if(!TextUtils.isEmpty(tag.endText)){
            textView.setBackgroundColor(Color.parseColor(tag.endText));
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(tag.endOffset);
    }

    /**
     * Maps "left" and "right" to their gravities; null, empty, "center" or any other value gives
     * CENTER.
     */
    private int getGravity(String align) {
        if(TextUtils.isEmpty(align)){
            return Gravity.CENTER;
        }

        switch (align) {
            case "left":
                return Gravity.LEFT;
            case "right":
                return Gravity.RIGHT;
            case "center":
                return Gravity.CENTER;
        }

        return Gravity.CENTER;
    }

    private static void measureAndLayout(View view, int w, int h) {
        view.layout(0, 0, w, h);
        view.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Returns null when thumbnailInfo, pageContext, the text provider or the tags are missing or
     * no non-empty text is found; otherwise returns one entry per tag.
     */
    private List getSegmentTexts() {
        if (thumbnailInfo == null || pageContext == null) {
            return null;
        }

        TextProvider textProvider = pageContext.getTextProvider();
        if (textProvider == null) {
            return null;
        }

        String tagName = thumbnailInfo.getLabel();
        if(TextUtils.isEmpty(tagName) && TextUtils.isEmpty(text)){
            return null;
        }

        List tags = thumbnailInfo.getTags();
        if(tags == null){
            return null;
        }

        // Text set through setText wins; the provider is asked for text under the label only when
        // it is empty.
        String text = this.text;
        if (TextUtils.isEmpty(text)) {
            text = textProvider.getText(tagName);
        }

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        int length = text.length();

        segmentTexts.clear();
        for(int i = 0; i < tags.size(); i++){
            ThumbnailInfo.TextRange tag = (ThumbnailInfo.TextRange) tags.get(i);
            int startIndex = tag.startIndex;
            int endIndex = tag.endIndex;
            // Negative values count back from the end and are floored at zero, e.g. startIndex -5
            // on a 10-character text becomes 5.
            if( startIndex < 0){
                startIndex = startIndex + length;
                startIndex = Math.max(startIndex, 0);
            }

            if( endIndex < 0){
                endIndex = endIndex + length;
                endIndex = Math.max(endIndex, 0);
            }

            // endIndex acts as a length from startIndex: with length 10, startIndex 5 and endIndex
            // 3 give substring(5, 8), while startIndex 8 with endIndex 5 passes 10 and yields an
            // empty segment.
            if (startIndex + endIndex > length) {
                segmentTexts.add("");
                continue;
            }

            // A single tag with both values zero takes the whole text.
            if(tags.size() ==1 && startIndex ==0 && endIndex==0){
                endIndex = length;
            }

            String sub = text.substring(startIndex, startIndex + endIndex);
            segmentTexts.add(sub);
        }

        return segmentTexts;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int toOriginX) {

        if (container != null) {
            canvas.save();
            canvas.concat(matrix);
            updateAlpha(toOriginX);
            float alpha = getAlpha();
            refreshWithAlpha(alpha);
            container.draw(canvas);
            canvas.restore();
            return;
        }

        super.draw(canvas, matrix, toOriginX);
    }

    /**
     * Takes effect on the next draw, since refreshWithAlpha slices the text again each time.
     */
    public void setText(String text) {
        this.text = text;
    }
}
