/*
 * Holds one ActivityLifecycleCallbacks object that forwards activity starts to each listener's
 * attach and stops to its detach; the other callbacks do nothing. The callbacks only take effect
 * once registered with the Application. The listeners field is read afresh on every event, so it
 * can be set or replaced at any time.
 */
package zensalio.data;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;

import zensalio.lifecycle.ComponentListener;

/**
 * Passes each activity start to the listeners' attach and each stop to their detach.
 */
public final class RecordStore {
    /**
     * A raw list whose elements must be ComponentListener, since any other element throws
     * ClassCastException when an event arrives; null means nobody is told.
     */
    public List listeners;

    public final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (listeners != null) {
                // The loop walks the live list, so a listener that adds or removes entries during
                // attach or detach can cause a ConcurrentModificationException.
                for (Object listener : listeners) {
                    ((ComponentListener) listener).attach(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (listeners != null) {
                for (Object listener : listeners) {
                    ((ComponentListener) listener).detach(activity);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
