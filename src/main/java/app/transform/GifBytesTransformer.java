/*
 * Extracts the encoded bytes behind a GifDrawable by copying its source buffer into a new array
 * wrapped as a BytesResource. Unlike the bitmap encoder, it leaves the input resource unrecycled.
 */
package app.transform;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.Options;

public class GifBytesTransformer implements Transformation {
    @Override
    public Resource transform(Resource resource, Options options) {
        final GifDrawable gifDrawable = (GifDrawable) resource.get();
        ByteBuffer byteBuffer = gifDrawable.getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
    }
}
