/*
 * Static factory that builds an android.widget.EdgeEffect from the given Context and AttributeSet,
 * giving a new instance on every call.
 */
package zensalio.network;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class EdgeEffectFactory {
    public static EdgeEffect newEdgeEffect(Context context, AttributeSet attrs) {
        return new EdgeEffect(context, attrs);
    }
}
