/*
 * Returns every resource unchanged. A single shared instance is exposed through getInstance, since
 * the transformer holds no state.
 */
package app.transform;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class IdentityTransformer implements Transformation {
    private static final IdentityTransformer INSTANCE = new IdentityTransformer();

    public static Transformation getInstance() {
        return INSTANCE;
    }

    @Override
    public Resource transform(Resource resource, Options options) {
        return resource;
    }
}
