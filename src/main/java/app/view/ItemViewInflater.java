package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(parent, "$this$getItemView");
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view, so the caller must attach it itself.
        View result = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);
        Intrinsics.checkNotNullExpressionValue(result, "LayoutInflater.from(this…layoutResId, this, false)");
        return result;
    }
}
