/*
 * Named factory for one kind of action; create builds a new ActionBase for a Context.
 */
package zensalio.event;

import android.content.Context;

import zensalio.action.ActionBase;

public abstract class GestureType {

    private String name;

    public String getName() {
        return name;
    }

    public GestureType(String name) {
        this.name = name;
    }

    public abstract ActionBase create(Context context);
}
