package zensalio.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import zensalio.layout2.ViewHost;
import zensalio.widget.ImageLoader;
import zensalio.widget.ServiceManager;

/**
 * An image widget: its "src" is loaded into an ImageWidget by the ImageLoader given to
 * ServiceManager.init.
 */
public class ItemBase extends ViewHost {
    protected String src;

    public ItemBase(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new ImageWidget(context);
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        if (TextUtils.equals(key, "src")) {
            src = value;
        }
    }

    @Override
    public void apply() {
        super.apply();
        ImageLoader loader = ServiceManager.getInstance().getListener();
        // With no loader registered, or an empty src, the image is left as it was; a new src shows
        // only on the next apply.
        if (loader != null && !TextUtils.isEmpty(src)) {
            // The cast holds because createView returns an ImageWidget, which extends ImageView;
            // any subclass that overrides createView must keep returning an ImageView.
            loader.load(config, src, (ImageView) view);
        }
    }
}
