/*
 * Builds a title-less dialog in code: a rounded, translucent black box that stacks a spinner, a
 * mark line and a text line vertically. Every show variant goes through display, which cancels any
 * pending auto-dismiss, hides the spinner, fills in the mark and text, and shows the dialog. show
 * then turns the spinner back on, while the other three schedule a dismiss after delayMs on the
 * main looper. The methods touch views, so they belong on the main thread.
 */
package zensalio.dialog;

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

/**
 * A small tip dialog in the middle of the screen. show() keeps a spinner and its text up until
 * dismiss(); showMessage, showSuccess and showError show a line with a mark and close by
 * themselves after the delay.
 */
public class LoadingDialog {
    private final Dialog dialog;
    private final ProgressBar spinner;
    private final TextView mark;
    private final TextView text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delayMs = 1500;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 20 dp to pixels; at density 3 this gives 60 px of padding and a 30 px corner
        // radius.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        content.setBackground(background);
        spinner = new ProgressBar(context);
        mark = new TextView(context);
        mark.setTextSize(28);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        content.addView(spinner);
        content.addView(mark);
        content.addView(text);
        dialog.setContentView(content);
        // A transparent window background lets only the rounded box show, without the dialog's
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only outside touches are blocked; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    /** How long a message, success or error stays up, ms. */
    public void setDelay(long delayMs) {
        this.delayMs = delayMs;
    }

    public void show(String message) {
        display(message, null, 0);
        spinner.setVisibility(View.VISIBLE);
    }

    public void showMessage(String message) {
        display(message, null, 0);
        dismissLater();
    }

    public void showSuccess(String message) {
        display(message, "✓", 0xFF43A047);
        dismissLater();
    }

    public void showError(String message) {
        display(message, "✕", 0xFFE53935);
        dismissLater();
    }

    public void dismiss() {
        // Removing callbacks first stops a delayed dismiss that is still pending from firing later
        // against another show.
        handler.removeCallbacksAndMessages(null);
        dialog.dismiss();
    }

    private void display(String message, String markText, int markColor) {
        // Cancelling the pending dismiss means each new message restarts the delay. With a 1500 ms
        // delay, a showSuccess made 1 s after a showMessage stays up a full 1500 ms, instead of
        // closing 0.5 s later.
        handler.removeCallbacksAndMessages(null);
        spinner.setVisibility(View.GONE);
        // A null markText hides the mark; the color 0 that show and showMessage pass is then set
        // only on a hidden view.
        mark.setVisibility(markText == null ? View.GONE : View.VISIBLE);
        mark.setText(markText);
        mark.setTextColor(markColor);
        text.setText(message);
        // A null or empty message hides the text line, so show(null) shows just the spinner.
        text.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        dialog.show();
    }

    private void dismissLater() {
        // delayMs is read at scheduling time, so setDelay affects only calls made after it.
        handler.postDelayed(dialog::dismiss, delayMs);
    }
}
