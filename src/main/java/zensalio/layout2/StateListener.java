/*
 * Callbacks for mode and state changes, either overall or for one View, and for a View being
 * attached.
 */
package zensalio.layout2;

import android.view.View;

public interface StateListener {

    void onModeChanged(int mode);

    void onViewModeChanged(View view, int mode);

    void onStateChanged(int state);

    void onViewStateChanged(View view, int state);

    void onViewAttached(View view, int state);
}
