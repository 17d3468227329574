/*
 * Wraps an incoming bitmap resource in a LazyBitmapDrawableResource tied to the given Android
 * Resources, so a drawable is built only when requested. A null Resources fails at construction.
 */
package app.transform;

import android.content.res.Resources;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.Options;

public class ResourceTransformer implements Transformation {
    private final Resources resources;

    public ResourceTransformer(Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        return LazyBitmapDrawableResource.obtain(resources, resource);
    }
}
