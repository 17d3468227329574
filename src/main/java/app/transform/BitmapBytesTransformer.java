/*
 * Encodes a Bitmap resource into an in-memory byte array wrapped as a BytesResource, using a fixed
 * compression format and quality. The no-argument constructor picks JPEG at quality 100.
 */
package app.transform;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.Options;

public class BitmapBytesTransformer implements Transformation {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapBytesTransformer() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTransformer(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        final Bitmap bitmap = (Bitmap) resource.get();

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(this.format, this.quality, outputStream);
        // The input is recycled only after compress has finished reading the bitmap, so callers
        // must not use the passed resource afterwards.
        resource.recycle();

        byte[] data = outputStream.toByteArray();
        return new BytesResource(data);
    }
}
