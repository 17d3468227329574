/*
 * Builds an untitled dialog in code: a white, rounded, vertical box holding a centered title, a
 * message and a right-aligned row of two text buttons. Padding scales with screen density. The
 * buttons only call the caller's Callback and never dismiss the dialog themselves, so the caller
 * decides when it closes.
 */
package zensalio.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user a new version is out and asks whether to update. A forced update hides
 * "later" and can't be closed with Back or a tap outside.
 */
public class UpdateDialog extends Dialog {
    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    /**
     * Kept as a field so that setForced can hide it after the dialog is built.
     */
    private final TextView cancelButton;

    public UpdateDialog(Context context, Callback callback) {
        super(context);
        // Android needs window features to be requested before content is added, so this call must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16 dp in pixels, for example 48 px at density 3.0. The corner radius and the
        // button padding are derived from it.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 2f);
        box.setBackground(background);
        TextView title = addText(box, "发现新版本", 18, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        addText(box, "有新版本可以更新，是否立即更新？", 15, Color.DKGRAY).setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        box.addView(buttons);
        cancelButton = addText(buttons, "以后再说", 16, Color.GRAY);
        cancelButton.setPadding(padding, padding / 2, padding, padding / 2);
        cancelButton.setOnClickListener(view -> callback.onCancel());
        TextView confirmButton = addText(buttons, "立即更新", 16, 0xFF1E88E5);
        confirmButton.setPadding(padding, padding / 2, padding, padding / 2);
        confirmButton.setOnClickListener(view -> callback.onConfirm());
        setContentView(box);
    }

    /**
     * Can be called again to switch back: false shows the button again and makes the dialog
     * cancelable.
     */
    public void setForced(boolean forced) {
        cancelButton.setVisibility(forced ? View.GONE : View.VISIBLE);
        setCancelable(!forced);
    }

    /**
     * Appends a new TextView to the parent and returns it, so the caller can add padding, gravity
     * or a listener. With one argument, setTextSize takes the size in sp.
     */
    private static TextView addText(LinearLayout parent, String text, int sizeSp, int color) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        parent.addView(view);
        return view;
    }
}
