/*
 * Keeps one process-wide static map from type name to factory, which TemplateEngine queries for
 * each node type. registerAll skips null entries, a later factory with an already registered name
 * replaces the earlier one, and findFactory gives null for an unregistered name.
 */
package zensalio.template;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class WidgetRegistry {
    private static Map factories = new HashMap<String, WidgetFactory>();

    public static WidgetFactory findFactory(String template) {
        return (WidgetFactory) factories.get(template);
    }

    public static void registerAll(List list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        Iterator<WidgetFactory> iterator = list.iterator();
        while (iterator.hasNext()) {
            WidgetFactory factory = iterator.next();
            if (factory != null) {
                factories.put(factory.getName(), factory);
            }
        }
    }
}
