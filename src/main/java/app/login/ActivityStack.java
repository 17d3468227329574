/*
 * Keeps one process-wide list of activities behind a shared instance: callers register an activity
 * with addActivity and drop it with removeActivity, and each change is logged with the activity's
 * string form.
 */
package app.login;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zensalio.internal.Preconditions;

public final class ActivityStack {
    private ActivityStack() {
    }

    public static final ActivityStack instance = new ActivityStack();
    public static final ActivityStack Companion = instance;
    private static final String logTag = "ActivityUtil";
    /**
     * The list is wrapped as synchronized, so single add and remove calls from different threads
     * do not corrupt it; it holds each activity until removeActivity is called for it.
     */
    private static final List activities = Collections.synchronizedList(new ArrayList<>());

    public final void addActivity(Activity activity) {
        Preconditions.checkNotNullParameter(activity, "activity");
        LogUtil.Companion.debugWithTag( logTag,
                        "add " + activity );
        activities.add(activity);
    }

    public final synchronized void removeActivity(Activity activity) {
        Preconditions.checkNotNullParameter(activity, "activity");
        LogUtil.Companion.debugWithTag( logTag,
                        "remove " + activity );
        activities.remove(activity);
    }
}
