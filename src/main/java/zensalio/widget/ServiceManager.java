/*
 * Process-wide holder for shared services: an image loader, a value resolver and a trigger
 * factory, plus registration of widget and gesture types. init stores the ListProvider and
 * ImageLoader and registers the provider's list with WidgetRegistry. collectItems registers the
 * default gesture types together with any extra ones from the given provider. The other setters
 * and getters only store and return references.
 */
package zensalio.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import zensalio.event.DefaultGestureProvider;
import zensalio.event.GestureProvider;
import zensalio.event.GestureRegistry;
import zensalio.expr2.ValueResolver;
import zensalio.template.ListProvider;
import zensalio.template.WidgetRegistry;
import zensalio.trigger.TriggerFactory;

public class ServiceManager {

    private ListProvider dataSource;
    private List items;
    private ImageLoader listener;
    private ValueResolver provider;
    private TriggerFactory cache;

    /**
     * A fresh list on each call, so items holds only the latest provider's entries.
     */
    private void loadItems() {
        items = new ArrayList<>();
        if (dataSource != null) {
            items.addAll(dataSource.getList());
        }
        WidgetRegistry.registerAll(items);
    }

    private ServiceManager() {
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile ServiceManager instance;

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    public ImageLoader getListener() {
        return listener;
    }

    public void init(Context context, ListProvider provider, ImageLoader listener) {

        this.dataSource = provider;
        this.listener = listener;
        loadItems();
    }

    public void collectItems(GestureProvider conf) {
        DefaultGestureProvider provider = new DefaultGestureProvider();
        // Default gesture types come first, then those of conf; a null conf registers the defaults
        // alone.
        List list = new ArrayList(provider.getTypes());
        if (conf != null) {
            list.addAll(conf.getTypes());
        }
        GestureRegistry.register(list);

    }

    public void setProvider(ValueResolver provider) {
        this.provider = provider;
    }

    public void setCache(TriggerFactory cache) {
        this.cache = cache;
    }

    public ValueResolver getProvider() {
        return provider;
    }

    public TriggerFactory getCache() {
        return cache;
    }
}
