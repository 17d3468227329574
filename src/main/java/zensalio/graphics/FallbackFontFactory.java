/*
 * Hands the given FontFamily unchanged to a new CustomFallbackBuilder, which then becomes the
 * first family in that fallback chain.
 */
package zensalio.graphics;

/** Android Typeface.CustomFallbackBuilder factory. */
public abstract class FallbackFontFactory {
    public static android.graphics.Typeface.CustomFallbackBuilder createFallbackFontBuilder(android.graphics.fonts.FontFamily fontFamily) {
        return new android.graphics.Typeface.CustomFallbackBuilder(fontFamily);
    }
}
