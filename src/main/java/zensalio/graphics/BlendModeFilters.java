/*
 * Passes a color and BlendMode unchanged to a new Android BlendModeColorFilter, adding no checks
 * or caching.
 */
package zensalio.graphics;

/** Android BlendMode color filter factories. */
public abstract class BlendModeFilters {
    /**
     * Each call returns a fresh filter.
     */
    public static android.graphics.BlendModeColorFilter createBlendModeColorFilter(int color, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(color, blendMode);
    }
}
