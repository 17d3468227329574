/*
 * Wraps a decoder that yields bitmap resources so that callers receive a lazily built bitmap
 * drawable instead. The wrapped decoder alone decides which sources are handled.
 */
package zensalio.decode;

import android.content.res.Resources;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/**
 * Decodes with the wrapped decoder and turns the decoded resource into a drawable resource
 * backed by the given {@link Resources}.
 */
public class DrawableResourceDecoder implements ResourceDecoder
{

    private final Resources resources;
    private final ResourceDecoder decoder;

    public DrawableResourceDecoder(Resources resources, ResourceDecoder decoder)
    {
        // Both dependencies are required, so a null fails at construction instead of surfacing
        // later during decoding.
        this.resources = Preconditions.checkNotNull(resources);
        this.decoder = Preconditions.checkNotNull(decoder);
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        return decoder.handles(source,options);
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        Resource bitmapResource = decoder.decode(source,width,height,options);
        // The drawable is built from the decoded bitmap resource later, on demand, using the
        // stored Resources.
        return LazyBitmapDrawableResource.obtain(resources,bitmapResource);
    }
}
