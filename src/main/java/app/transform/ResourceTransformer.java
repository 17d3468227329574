package app.transform;

import android.content.res.Resources;

import zensalio.engine.Resource;
import zensalio.util.Preconditions;
import zensalio.decode.DrawableResourceHelper;
import zensalio.load.Options;

public class ResourceTransformer implements Transformation {
    private final Resources resources;

    public ResourceTransformer(Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        // Options are ignored; the result depends only on the stored resources and the input.
        return DrawableResourceHelper.obtain(resources, resource);
    }
}
