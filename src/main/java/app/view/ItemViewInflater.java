package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zensalio.o0O00OoO.Oooo0;

/**
 * Utility class for item view inflation.
 * Provides methods to inflate item views from layout resources.
 */
public abstract class ItemViewInflater {

    /**
     * Inflates an item view without attaching it to the parent.
     *
     * @param parent ViewGroup to inflate the view in.
     * @param layoutResId Layout resource ID.
     * @return Inflated view.
     */
    public static View inflateItemView(ViewGroup parent, int layoutResId) {
        Oooo0.OooO0oO(parent, "$this$getItemView");
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view, so the caller must attach it itself.
        View result = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);
        Oooo0.OooO0O0(result, "LayoutInflater.from(this…layoutResId, this, false)");
        return result;
    }
}
