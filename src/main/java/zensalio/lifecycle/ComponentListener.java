/*
 * Contract for objects told to attach to and detach from a Context.
 */
package zensalio.lifecycle;

import android.content.Context;

public interface ComponentListener {
    void attach(Context context);
    void detach(Context context);

}
