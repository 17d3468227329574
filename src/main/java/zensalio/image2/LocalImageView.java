package zensalio.image2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import zensalio.util2.GradientUtils;
import zensalio.image.ImageWidget;
import zensalio.image.ItemBase;

public abstract class LocalImageView extends ItemBase {
    private int textColor = 0xFF000000;

    public LocalImageView(Context context) {
        super(context);
    }

    public abstract String resolveName(String path);

    private String toLocalUrl(String name) {
        String path = resolveName(name);
        if (TextUtils.isEmpty(path)) {
            // A name that resolves to null or empty gives an empty src rather than a bare scheme
            // prefix.
            return "";
        }
        return "local://" + path;
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        switch (key) {
            case "textColor":
                textColor = GradientUtils.parseColorOrBlack(value);
            default:
                break;
        }
    }

    @Override
    public void apply() {
        // src is rewritten before super.apply so that the base item works with the local URL.
        src = toLocalUrl(src);
        super.apply();
        ((ImageWidget) view).setColorFilter(textColor);
        ((ImageWidget) view).setScaleType(ImageView.ScaleType.FIT_CENTER);

    }
}
