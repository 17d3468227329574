/*
 * Converts one Glide resource into another, given the load options.
 */
package app.transform;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public interface Transformation {
    Resource transform(Resource resource, Options options);
}
