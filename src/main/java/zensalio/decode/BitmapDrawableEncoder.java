/*
 * Adapts a bitmap encoder so it can write drawable resources. The drawable is unwrapped to its
 * bitmap and rewrapped as a bitmap resource tied to the pool. That resource goes to the wrapped
 * encoder, which also picks the encode strategy.
 */
package zensalio.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

public class BitmapDrawableEncoder implements ResourceEncoder {

    private final BitmapPool bitmapPool;
    private final ResourceEncoder encoder;

    public BitmapDrawableEncoder(BitmapPool bitmapPool,ResourceEncoder encoder)
    {
        this.bitmapPool = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return encoder.getEncodeStrategy(options);
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        return encodeBitmap((Resource)data,file,options);
    }

    public boolean encodeBitmap(Resource data, File file, Options options)
    {
        // The cast assumes the resource holds a BitmapDrawable, and any other drawable type throws
        // ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable)data.get()).getBitmap();
        return encoder.encode(new BitmapResource(bitmap,bitmapPool),file,options);
    }
}
