/*
 * Creates a Font.Builder from a resource ID in the given Resources, passing both arguments through
 * unchanged.
 */
package zensalio.graphics;

/** Android fonts.Font.Builder factory. */
public abstract class FontBuilderFactory {
    public static android.graphics.fonts.Font.Builder createFontBuilder(android.content.res.Resources resources, int resourceId) {
        return new android.graphics.fonts.Font.Builder(resources, resourceId);
    }
}
