/* Stand-in for the LoadingDialog library (com.xiasuhuei321.loadingdialog), which no registry here serves: a plain dialog with a spinner and a status line, under the (obfuscated) names the code calls. */
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class OooO00o {
    /** The spinner speed. */
    public enum OooOO0 {
        SPEED_ONE,
        SPEED_TWO
    }

    /** How long a success or failure line stays before the dialog closes, ms. */
    private static final long RESULT_SHOWN_MS = 1000;

    private final Dialog dialog;
    private final ProgressBar spinner;
    private final TextView status;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String loadingText = "";
    private String successText = "";
    private String failedText = "";

    public OooO00o(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        content.setBackground(background);
        spinner = new ProgressBar(context);
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        content.addView(spinner);
        content.addView(status);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
    }

    /** The loading text. */
    public OooO00o OooOOoo(String text) {
        loadingText = text;
        return this;
    }

    /** The text shown on success. */
    public OooO00o OooOo0o(String text) {
        successText = text;
        return this;
    }

    /** The text shown on failure. */
    public OooO00o OooOOOO(String text) {
        failedText = text;
        return this;
    }

    /** Whether Back is kept from closing the dialog. */
    public OooO00o OooOOOo(boolean interceptBack) {
        dialog.setCancelable(!interceptBack);
        return this;
    }

    /** The spinner speed; the platform spinner has one speed. */
    public OooO00o OooOOo0(OooOO0 speed) {
        return this;
    }

    /** Shows the dialog with the loading text. */
    public void OooOoO0() {
        spinner.setVisibility(View.VISIBLE);
        status.setText(loadingText);
        dialog.show();
    }

    /** Shows the success text, then closes. */
    public void OooOOO() {
        showResult(successText);
    }

    /** Shows the failure text, then closes. */
    public void OooOOO0() {
        showResult(failedText);
    }

    /** Closes the dialog. */
    public void OooO0o() {
        handler.removeCallbacksAndMessages(null);
        dialog.dismiss();
    }

    private void showResult(String text) {
        spinner.setVisibility(View.GONE);
        status.setText(text);
        handler.postDelayed(dialog::dismiss, RESULT_SHOWN_MS);
    }
}
