/*
 * Shows a two-button confirmation dialog from the dialog_confirm layout, filling the whole window
 * width and height. Each button first calls the optional ButtonCallback and then dismisses the
 * dialog, so the callback runs before the dialog closes. The setters for button and detail text
 * use views that initViews looks up, so they only work once the dialog has been created, for
 * example after show.
 */
package zensalio.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elreza.wmzw.R;

public class ConfirmDialog extends ConfigurableDialog {
    private ButtonCallback callback;
    private TextView negativeButton;
    private TextView positiveButton;
    private View rootView;
    private TextView detailText;
    private TextView titleText;
    private String title;

    /**
     * title must not be null, since initViews calls equals on it; an empty title keeps the
     * layout's own text.
     */
    public ConfirmDialog(Context context, ButtonCallback callback, String title) {
        super(context);
        this.callback = callback;
        this.title = title;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWidth() {
        return super.getWidth();
    }

    @Override
    public void setListeners() {
        negativeButton.setOnClickListener(view -> onNegativeClick(view));
        positiveButton.setOnClickListener(view -> onPositiveClick(view));

    }

    @Override
    public void initViews() {
        negativeButton = (TextView) findViewById(R.id.tv_cancel);
        positiveButton = (TextView) findViewById(R.id.tv_confirm);
        rootView = findViewById(R.id.root_view);
        detailText = (android.widget.TextView) findViewById(R.id.tv_detail);
        titleText = (TextView) findViewById(R.id.tv_title);
        if(!title.equals("")){
            titleText.setText(title);
        }
       
    }

    private void onNegativeClick(View view) {
        // A null callback is allowed; the dialog still closes.
        if (callback != null) {
            callback.onNegative();
        }
        dismiss();
    }

    private void onPositiveClick(View view) {
        if (callback != null) {
            callback.onPositive();
        }
        dismiss();
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setDetailText(String detailTextString) {
        // The same null rule as for the title applies: an empty string hides the detail line, and
        // any other text shows it.
        if(!detailTextString.equals("")){
            detailText.setText(detailTextString);
            detailText.setVisibility(View.VISIBLE);
        }else{
            detailText.setVisibility(View.GONE);
        }
    }

    public void setNegativeText(String text) {
        negativeButton.setText(text);
    }
}
