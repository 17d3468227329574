/*
 * Shows every message as a short toast, with no repeat check like ToastHelper's.
 */
package zensalio.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
