/*
 * Base for dialogs whose window is set up from overridable hooks. onCreate first applies the
 * no-title feature and the cancel rules, then the layout from getLayoutId, the background, the
 * optional window type and animation, and finally size and gravity. Only after all that does it
 * call initViews, initData and setListeners, in that order, so subclasses can look up views in
 * initViews and rely on them in the later two. Hooks that return -1 leave the matching window
 * setting alone.
 */
package zensalio.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class ConfigurableDialog extends BaseDialog {
    public Window window;
    protected Context context;

    public ConfigurableDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Two-button result callback, one method per button, used by subclasses such as ConfirmDialog.
     */
    public interface ButtonCallback {
        void onPositive();

        void onNegative();
    }

    public abstract void initData();

    public int getBackgroundResId() {
        return android.R.color.transparent;
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public abstract int getLayoutId();

    public abstract int getHeight();

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getWindowAnimations() {
        // -1 is the value onCreate checks to keep the window's default animation; getType uses the
        // same rule for the window type.
        return -1;
    }

    public abstract void setListeners();

    public abstract void initViews();

    public int getType() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The feature request comes before setContentView, since requesting window features
            // after content is set throws; any failure here is only printed.
            super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
       
        int layoutResId = getLayoutId();
        setContentView(layoutResId);
        window = getWindow();

        int bgRes = getBackgroundResId();
        window.setBackgroundDrawableResource(bgRes);
        if (getType() != -1) {
            window.setType(getType());;
        }

        if (getWindowAnimations() != -1) {
            window.setWindowAnimations(getWindowAnimations());;
        }

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getWidth();
        attributes.height = getHeight();
        attributes.gravity = getGravity();
        onWindowAttributesChanged(attributes);
        initViews();
        initData();
        setListeners();

    }

}
