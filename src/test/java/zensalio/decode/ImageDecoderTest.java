package zensalio.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import java.io.ByteArrayInputStream;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Glide's header parsers and rewinder read a small PNG, then it decodes from the start. */
@RunWith(RobolectricTestRunner.class)
public class ImageDecoderTest {

    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAYAAAAGCAIAAABvrngfAAAAEklEQVR4nGP4z8CAhtD5VBYCACDCI91DmLRuAAAAAElFTkSuQmCC", 0);

    @Test
    public void readsHeaderThenDecodes() throws Exception {
        ImageDecoder decoder = new ImageDecoder.StreamDecoder(new ByteArrayInputStream(PNG),
                Collections.<ImageHeaderParser>singletonList(new DefaultImageHeaderParser()), new LruArrayPool());
        assertEquals(ImageHeaderParser.ImageType.PNG, decoder.getImageType());
        assertEquals(ImageHeaderParser.UNKNOWN_ORIENTATION, decoder.getOrientation());
        Bitmap bitmap = decoder.decode(new BitmapFactory.Options());
        decoder.close();
        assertEquals(6, bitmap.getWidth());
        assertEquals(6, bitmap.getHeight());
    }

    @Test
    public void drawableDecoderWrapsTheDecodedBitmap() throws Exception {
        ResourceDecoder bitmaps = new ResourceDecoder<byte[], Bitmap>() {
            @Override
            public boolean handles(byte[] source, Options options) {
                return source.length > 0;
            }

            @Override
            public Resource<Bitmap> decode(byte[] source, int width, int height, Options options) {
                return new BitmapResource(BitmapFactory.decodeByteArray(source, 0, source.length), new BitmapPoolAdapter());
            }
        };
        DrawableResourceDecoder decoder = new DrawableResourceDecoder(RuntimeEnvironment.getApplication().getResources(), bitmaps);
        assertTrue(decoder.handles(PNG, new Options()));
        BitmapDrawable drawable = (BitmapDrawable) decoder.decode(PNG, 6, 6, new Options()).get();
        assertEquals(6, drawable.getBitmap().getWidth());
    }
}
