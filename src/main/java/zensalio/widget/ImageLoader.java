package zensalio.widget;

import android.graphics.Bitmap;
import android.widget.ImageView;

import zensalio.template.TemplateConfig;

/**
 * Interface for loading images from a URL remotely to an ImageView.
 */
public interface ImageLoader {

    /**
     * Load an image specified by the url into an ImageView.
     *
     * @param config    the config with the image loader
     * @param url       The URL of an image.
     * @param imageView The target {@link ImageView} to show the loaded image.
     */
    void load(TemplateConfig config, String url, ImageView imageView);

    /**
     * Load an image and resize it to the specified size.
     */
    void loadResized(TemplateConfig config,String url, ImageView imageView, int maxWidth, int maxHeight);

    /**
     * Load an image as a Bitmap and return it through a callback.
     */
    void loadBitmap(TemplateConfig config,String url, BitmapCallback callback);

    /**
     * Callback interface for receiving loaded bitmap results.
     */
    interface BitmapCallback {
        /**
         * Receives the bitmap produced by loadBitmap.
         */
        void onBitmapLoaded(Bitmap bitmap);
    }
}
