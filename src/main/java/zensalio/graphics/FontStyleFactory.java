/*
 * Builds an Android FontStyle from a weight and slant, forwarding both ints unchanged.
 */
package zensalio.graphics;

/** Android FontStyle factory. */
public abstract class FontStyleFactory {
    public static android.graphics.fonts.FontStyle createFontStyle(int weight, int slant) {
        return new android.graphics.fonts.FontStyle(weight, slant);
    }
}
