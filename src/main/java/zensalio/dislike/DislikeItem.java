/*
 * Configures a view that draws an X mark. String attributes are parsed into two colours and a
 * pixel width, and createView builds a DislikeView with this host as its listener. apply() then
 * copies the stored values, plus the inherited radius, border width and border colour, onto that
 * view. Attributes therefore have to be set before apply(), because apply only pushes what the
 * fields already hold.
 */
package zensalio.dislike;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import zensalio.layout2.ViewHost;
import zensalio.util2.DisplayUtils;
import zensalio.util2.GradientUtils;

public class DislikeItem extends ViewHost {
    private int dislikeColor = Color.TRANSPARENT;
    private int fillColor = Color.TRANSPARENT;
    private int dislikeWidth;

    public DislikeItem(Context context) {
        super(context);
    }

    public DislikeView createDislikeView() {
        DislikeView dislikeView = new DislikeView(this.context);
        dislikeView.setListener(this);
        return dislikeView;
    }

    @Override
    public void setAttribute(String key, String value) {
        // A null or empty key returns before reaching the superclass or the switch, because
        // switching on a null String would throw.
        if (TextUtils.isEmpty(key)) return;
        super.setAttribute(key, value);
        switch (key) {
            case "dislikeColor":
                dislikeColor = GradientUtils.parseColorOrBlack(value);
                break;
            case "dislikeFillColor":
                fillColor = GradientUtils.parseColorOrBlack(value);
                break;
            case "dislikeWidth":
                // The value must parse as a whole number. A value such as "2.5", or an empty
                // string, makes parseInt throw NumberFormatException.
                dislikeWidth = (int) DisplayUtils.dpToPx(this.context, Integer.parseInt(value));
                break;
            default:
                break;
        }
    }

    @Override
    public View createView() {
        return createDislikeView();
    }

    @Override
    public void apply() {
        // The casts below need view to be a DislikeView, which is what createView produces.
        super.apply();
        ((DislikeView)view).setRadius(borderRadius);
        ((DislikeView)view).setStrokeWidth((int) borderWidth);
        ((DislikeView)view).setDislikeColor(dislikeColor);
        ((DislikeView)view).setStrokeColor(borderColor);
        ((DislikeView)view).setDislikeWidth(dislikeWidth);
        ((DislikeView)view).setBgColor(fillColor);
    }
}
