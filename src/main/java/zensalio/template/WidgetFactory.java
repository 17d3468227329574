/*
 * Abstract creator of one widget type, named at construction; WidgetRegistry uses that name as its
 * lookup key.
 */
package zensalio.template;

import android.content.Context;

import zensalio.layout2.ViewHost;

public abstract class WidgetFactory {
    private String name;

    public String getName() {
        return name;
    }

    public WidgetFactory(String name) {
        this.name = name;
    }

    public abstract ViewHost create(Context context);
}
