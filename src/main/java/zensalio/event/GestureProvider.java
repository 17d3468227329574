/*
 * Source of GestureType objects, as a raw list, for GestureRegistry.register.
 */
package zensalio.event;

import java.util.List;

public interface GestureProvider {
    List getTypes();
}
