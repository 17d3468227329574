/*
 * Starts a FontFamily.Builder seeded with the given font; later fonts are added through the
 * returned builder.
 */
package zensalio.graphics;

/** Android fonts.FontFamily.Builder factory. */
public abstract class FontFamilyFactory {
    public static android.graphics.fonts.FontFamily.Builder createFontFamilyBuilder(android.graphics.fonts.Font initialFont) {
        return new android.graphics.fonts.FontFamily.Builder(initialFont);
    }
}
