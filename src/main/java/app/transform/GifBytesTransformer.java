package app.transform;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import zensalio.engine.Resource;
import zensalio.bytes.ByteArrayResource;
import zensalio.util.ByteBufferUtils;
import zensalio.load.Options;

public class GifBytesTransformer implements Transformation {
    @Override
    public Resource transform(Resource resource, Options options) {
        final GifDrawable gifDrawable = (GifDrawable) resource.get();
        ByteBuffer byteBuffer = gifDrawable.getBuffer();
        // Returns the GIF's backing buffer as bytes; the input must hold a GifDrawable and is not
        // recycled here.
        return new ByteArrayResource(ByteBufferUtils.toBytes(byteBuffer));
    }
}
