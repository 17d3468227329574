/*
 * Decodes a Base64 image string into a BitmapDrawable sized for the screen, using BitmapFactory
 * density options so the bitmap is scaled from its stated source density to the display's density.
 * Every failure, from Base64 decoding to bitmap decoding, is swallowed and yields null.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

import zensalio.crypto.Base642;

public abstract class ImageDecoder {
    public static Drawable decodeImage(String base64, Context context) {
        // Assumes the image was drawn for 480 dpi; on a 240 dpi screen it is decoded at half its
        // pixel width and height.
        return decodeImageWithDensity(base64, context, 480);
    }

    public static Drawable decodeImageWithDensity(String base64, Context context, int density) {
        BitmapDrawable bitmapDrawable = null;
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(Base642.decode(base64));
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Without a given source density the image is treated as hdpi
                if (density > 0) {
                    options.inDensity = density;
                } else {
                    options.inDensity = 240;
                }
                // BitmapFactory scales by inTargetDensity divided by inDensity, so a 240 source on
                // a 480 screen doubles width and height.
                options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                // decodeStream returns null for data it cannot read, which leaves the result null.
                if (bitmap != null) {
                    bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            } catch (Throwable unused) {
            }
            // Reached even when decoding throws, since the inner catch swallows the error first;
            // if Base64 decoding fails there is no stream to close.
            closeQuietly(inputStream);
        } catch (Throwable unused2) {
        }
        return bitmapDrawable;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable unused) {
            }
        }
    }
}
