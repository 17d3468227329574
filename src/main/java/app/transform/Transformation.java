package app.transform;

import zensalio.engine.Resource;
import zensalio.load.Options;

/**
 * Maps one resource to another whose payload type may differ.
 */
public interface Transformation {
    Resource transform(Resource resource, Options options);
}
