package zensalio.trigger;

import android.content.Context;

/**
 * Creates per-context trigger controllers that report integer values through ValueCallback.
 */
public interface TriggerFactory {

    /**
     * Trigger value callback.
     */
    interface ValueCallback {

        /**
         * Trigger value update callback.
         *
         * @param value New value.
         */
        void onValue(int value);
    }

    /**
     * Create TriggerController.
     *
     * @param context Context.
     * @return TriggerController instance.
     */
    TriggerController create(Context context);

    /**
     * TriggerController.
     */
    interface TriggerController {

        /**
         * Receives onValue updates while the controller runs between start and stop.
         */
        void setCallback(ValueCallback callback);

        /**
         * Start the trigger.
         */
        void start();

        /**
         * Set trigger progress.
         *
         * @param progress Trigger progress.
         */
        void setProgress(float progress);

        /**
         * Stop the trigger.
         */
        void stop();
    }
}
