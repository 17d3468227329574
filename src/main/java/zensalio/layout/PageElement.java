package zensalio.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import zensalio.display.ScreenUtil;
import zensalio.util.PageContext;
import zensalio.util.ThumbnailInfo;

/**
 * One element of a page. By default it draws its thumbnail's bitmap; it fades out as the page
 * moves away from its origin, fully gone once moved by its own width.
 */
public abstract class PageElement {

    protected final PageContext pageContext;
    protected final ThumbnailInfo thumbnailInfo;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float alpha = 1f;

    public PageElement(PageContext pageContext, ElementConfig config) {
        this.pageContext = pageContext;
        this.thumbnailInfo = config == null ? null : config.thumbnailInfo;
    }

    /** Sets the alpha for a page toOriginX pixels away from where it rests. */
    public void updateAlpha(int toOriginX) {
        float width = thumbnailInfo == null ? 0 : thumbnailInfo.getPageIndex() * ScreenUtil.getDensity();
        alpha = width <= 0 ? 1f : Math.max(0f, 1f - Math.abs(toOriginX) / width);
    }

    public float getAlpha() {
        return alpha;
    }

    public void draw(Canvas canvas, Matrix matrix, int toOriginX) {
        Bitmap bitmap = thumbnailInfo == null ? null : thumbnailInfo.getBitmap();
        if (bitmap == null) {
            return;
        }
        updateAlpha(toOriginX);
        paint.setAlpha((int) (getAlpha() * 255));
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
