package zensalio.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The view of an image widget.
 */
public class ImageWidget extends ImageView {
    public ImageWidget(Context context) {
        super(context);
    }
}
