/*
 * Supplies the three built-in gesture types named "slide", "tap" and "timer". Each type's create
 * builds a new swipe, tap or timer action for the given Context.
 */
package zensalio.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import zensalio.action.ActionBase;
import zensalio.action.SwipeAction;
import zensalio.action.TapAction;
import zensalio.action.TimerAction;

public class DefaultGestureProvider implements GestureProvider {

    @Override
    public List getTypes() {
        // Every call builds a fresh list of new anonymous GestureType objects. Their names become
        // the keys GestureRegistry.find looks up when this list is registered.
        List list = new ArrayList();

        list.add(new GestureType("slide") {
            @Override
            public ActionBase create(Context context) {
                return new SwipeAction(context);
            }
        });

        list.add(new GestureType("tap") {
            @Override
            public ActionBase create(Context context) {
                return new TapAction(context);
            }
        });

        list.add(new GestureType("timer") {
            @Override
            public ActionBase create(Context context) {
                return new TimerAction(context);
            }
        });

        return list;
    }
}
