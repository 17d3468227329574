/*
 * Builds and shows a modal alert dialog with optional confirm and cancel buttons: createBuilder
 * adds the buttons, then showDialog sets title and message and shows it. The dialog ignores
 * outside touches and the back key, so only its buttons can close it.
 */
package zensalio.webview;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.util.Logger;

public abstract class DialogHelper {

    /**
     * A button is added only when its text is non-empty; with a null listener it just dismisses
     * the dialog. With no button text, the dialog has no buttons.
     */
    private static Builder createBuilder(Context context, String title, String cancelText, DialogInterface.OnClickListener cancelAction, String confirmText, DialogInterface.OnClickListener confirmAction) {
        Builder builder = new Builder(context);
        if (!TextUtils.isEmpty(confirmText)) {
            builder.setPositiveButton(confirmText, confirmAction);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, cancelAction);
        }
        return builder;
    }

    /**
     * Always returns the created dialog, even when show() failed. Failures such as a window that
     * is already gone are logged, not thrown.
     */
    public static Dialog showDialog(Context context, String title, String message, String cancelText, DialogInterface.OnClickListener cancelAction, String confirmText, DialogInterface.OnClickListener confirmAction) {
        Dialog dialog = null;
        Builder builder = createBuilder(context, title, cancelText, cancelAction, confirmText, confirmAction);
            builder.setTitle(title);
            builder.setMessage(message);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes both the down and up events of the back key, so back never
                    // dismisses. With no button text at all, the user cannot close the dialog.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }

            });
        try {
            dialog.show();
        } catch (Throwable e) {
            Logger.error("mspl", "showDialog ", e);
        }

        return dialog;
    }

}
