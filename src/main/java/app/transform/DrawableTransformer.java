/*
 * Routes a Drawable resource to one of two delegate transformations by drawable kind. A
 * BitmapDrawable's bitmap is rewrapped as a pool-backed BitmapResource for the bitmap delegate. A
 * GifDrawable resource goes unchanged to the GIF delegate, and any other drawable yields null.
 */
package app.transform;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.Options;

public final class DrawableTransformer implements Transformation {
    private final BitmapPool bitmapPool;
    private final Transformation bitmapTransformation;
    private final Transformation gifTransformation;

    public DrawableTransformer(BitmapPool bitmapPool, Transformation bitmapTransformation,
                               Transformation gifTransformation) {
        this.bitmapPool = bitmapPool;
        this.bitmapTransformation = bitmapTransformation;
        this.gifTransformation = gifTransformation;
    }

    private static Resource identity(Resource resource) {
        return resource;
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // The bitmap is wrapped with the supplied pool, so recycling the resulting resource
            // returns the bitmap to that pool.
            Resource bitmapResource = BitmapResource.obtain(bitmapDrawable.getBitmap(), bitmapPool);
            return bitmapTransformation.transform(bitmapResource, options);
        }
        if (drawable instanceof GifDrawable) {
            return gifTransformation.transform(identity(resource), options);
        }
        // Callers must handle null for drawables that are neither kind.
        return null;
    }
}
