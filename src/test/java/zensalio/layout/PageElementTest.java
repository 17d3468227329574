/*
 * Builds RichTextElement and ClipViewElement from a 100 by 40 ThumbnailInfo and a stub PageContext
 * that supplies one shared View as the video and the given text for the label 'title'. The
 * rich-text tests read the private container by reflection and check each tag's TextView segment,
 * its color and the alpha set by draw. The clip tests check that drawing sizes the shared video
 * view.
 */
package zensalio.layout;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import zensalio.display.ScreenUtil;
import zensalio.util.PageContext;
import zensalio.util.TextProvider;
import zensalio.util.ThumbnailInfo;

/** The page elements lay out and draw: the rich-text segments and the clipped video view. */
@RunWith(RobolectricTestRunner.class)
public class PageElementTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final View video = new View(context);
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));

    private PageContext page(String text) {
        return new PageContext() {
            @Override
            public View getVideoView() {
                return video;
            }

            @Override
            public TextProvider getTextProvider() {
                // Any label other than 'title' gets null.
                return label -> "title".equals(label) ? text : null;
            }
        };
    }

    private static ThumbnailInfo.TextRange range(int start, int length, String color) {
        ThumbnailInfo.TextRange range = new ThumbnailInfo.TextRange();
        range.startIndex = start;
        // The second argument is stored in endIndex, but the assertions below show it acting as a
        // length.
        range.endIndex = length;
        range.startText = color;
        range.endOffset = 14;
        return range;
    }

    private static ElementConfig config(List<ThumbnailInfo.TextRange> tags) {
        // The 100 and 40, multiplied by the screen density, become the container's size in pixels;
        // 'title' is the label looked up in the text provider.
        return new ElementConfig(new ThumbnailInfo(100, 40, "t", "p", "u", "title", tags, "d", null, null));
    }

    private static TextView segment(RichTextElement element, int i) {
        // The container's first child is the row holding one TextView per tag, in tag order.
        LinearLayout row = (LinearLayout) ((LinearLayout) container(element)).getChildAt(0);
        return (TextView) row.getChildAt(i);
    }

    private static String text(RichTextElement element, int i) {
        return segment(element, i).getText().toString();
    }

    /** The element's laid-out view tree, which it keeps to itself. */
    private static View container(RichTextElement element) {
        try {
            java.lang.reflect.Field f = RichTextElement.class.getDeclaredField("container");
            f.setAccessible(true);
            return (View) f.get(element);
        } catch (ReflectiveOperationException e) {
            // Turns a missing or inaccessible field into a test failure, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void richTextSplitsTheLabelsTextByTag() {
        List<ThumbnailInfo.TextRange> tags = new ArrayList<>();
        tags.add(range(0, 5, "#ff0000"));
        // A negative start counts back from the end: 10 - 4 = 6, so three characters from index 6
        // give 'orl'.
        tags.add(range(-4, 3, null));
        // Start 8 with length 5 runs past the tenth character, and that segment comes out empty.
        tags.add(range(8, 5, null));
        tags.get(0).align = "left";
        RichTextElement element = new RichTextElement(page("HelloWorld"), config(tags), context);
        View container = container(element);
        float density = ScreenUtil.getDensity();
        assertEquals((int) (100 * density), container.getWidth());
        assertEquals((int) (40 * density), container.getHeight());
        assertEquals("Hello", text(element, 0));
        assertEquals("orl", text(element, 1));
        assertEquals("", text(element, 2));
        assertEquals(Color.RED, segment(element, 0).getCurrentTextColor());

        // Half the element's width away from its origin: half faded.
        element.draw(canvas, new Matrix(), (int) (50 * density));
        assertEquals(0.5f, element.getAlpha(), 0.01f);
        assertEquals(0.5f, container.getAlpha(), 0.01f);
        // The same tags apply to the new 12-character text: -4 now starts at 8, giving 'nin'.
        element.setText("Good morning");
        element.draw(canvas, new Matrix(), 0);
        assertEquals("Good ", text(element, 0));
        assertEquals("nin", text(element, 1));
    }

    @Test
    public void aSingleEmptyTagTakesTheWholeText() {
        List<ThumbnailInfo.TextRange> tags = new ArrayList<>();
        // Start 0 and length 0 in the only tag select the whole text rather than nothing.
        tags.add(range(0, 0, null));
        RichTextElement element = new RichTextElement(page("HelloWorld"), config(tags), context);
        assertEquals("HelloWorld", text(element, 0));
    }

    @Test
    public void clipDrawsTheVideoAtTheElementsSize() {
        ClipViewElement element = new ClipViewElement(page(null), config(null), context);
        element.draw(canvas, new Matrix(), 0);
        float density = ScreenUtil.getDensity();
        assertEquals((int) (100 * density), video.getWidth());
        assertEquals((int) (40 * density), video.getHeight());
        // Drawn at offset 0, the video stays fully opaque.
        assertEquals(1f, video.getAlpha(), 0f);

        // Without thumbnail info there is no clip size, so the video is left as it is.
        video.layout(0, 0, 1, 1);
        new ClipViewElement(page(null), new ElementConfig(null), context).draw(canvas, new Matrix(), 0);
        assertEquals(1, video.getWidth());
    }
}
