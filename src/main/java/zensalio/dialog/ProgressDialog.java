/*
 * Shows a wrap-content progress dialog that the user cannot cancel by pressing back or touching
 * outside, so callers must dismiss it themselves and push values through setProgress after it has
 * been created.
 */
package zensalio.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.login.LogUtil;
import com.elreza.wmzw.R;

public class ProgressDialog extends ConfigurableDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
    private ProgressBar progressBar;
    private int progress = 0;
    @Override
    public void initData() {
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void initViews() {
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);

    }


    /**
     * Stores and logs the value, then passes it to the bar, which clamps it to its own range;
     * calling this before onCreate has run throws because progressBar is still null.
     */
    public void setProgress(int progress){
        this.progress = progress;
        LogUtil.Companion.getInstance().debug("==current:"+progress);
        progressBar.setProgress(progress);
    }
}
