package zensalio.util4;

import java.util.Collection;

/**
 * Collection checks under the name the callers use; hands on to AndroidUtilCode.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return com.blankj.utilcode.util.CollectionUtils.isNotEmpty(collection);
    }
}
