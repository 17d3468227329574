/*
 * Checks two resource conversions under Robolectric: a drawable in a resource becomes encoded
 * bytes, and a bitmap resource becomes a drawable. The bytes are decoded back to compare size and
 * colour. The drawable must wrap the very bitmap passed in. redBitmap supplies the shared input, a
 * fresh opaque red 5x3 ARGB_8888 bitmap on each call.
 */
package app.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drawables go to bytes through the bitmap route; bitmaps become drawables. */
@RunWith(RobolectricTestRunner.class)
public class TransformerTest {

    private static Bitmap redBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void drawableBecomesPngBytes() {
        // The transformer is built from a pool adapter, a PNG bitmap-to-bytes step at quality 100
        // and the identity transformer, and the test expects a BitmapDrawable to come out as PNG
        // bytes.
        DrawableTransformer transformer = new DrawableTransformer(new BitmapPoolAdapter(),
                new BitmapBytesTransformer(Bitmap.CompressFormat.PNG, 100), IdentityTransformer.getInstance());
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), redBitmap());
        byte[] bytes = (byte[]) transformer.transform(new SimpleResource<>(drawable), new Options()).get();
        // PNG is lossless, so decoding must give back width 5 and pure red at pixel (2,1), a point
        // inside the 5x3 image.
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(5, decoded.getWidth());
        assertEquals(Color.RED, decoded.getPixel(2, 1));

        // A ColorDrawable holds no bitmap, and for it the test expects null rather than bytes.
        assertNull(transformer.transform(new SimpleResource<>(new ColorDrawable(Color.BLUE)), new Options()));
    }

    @Test
    public void bitmapBecomesDrawable() {
        Bitmap bitmap = redBitmap();
        Resource result = new ResourceTransformer(RuntimeEnvironment.getApplication().getResources())
                .transform(new BitmapResource(bitmap, new BitmapPoolAdapter()), new Options());
        // Identity comparison, not equals: the drawable must wrap the passed bitmap itself, not a
        // copy.
        assertTrue(((BitmapDrawable) result.get()).getBitmap() == bitmap);
    }
}
