/*
 * Builds a bottom-aligned dialog from the dialog_share layout and shows only the share rows whose
 * channels are requested. Each row is wired to its matching ShareListener callback. Tapping a
 * share row calls the listener first and then dismisses the dialog. The cancel view and taps
 * outside the dialog only dismiss it.
 */
package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrera.framework.R;

import zensalio.util4.StringUtils;

public abstract class ShareDialog {

    /**
     * Channel names are matched case-insensitively; a null or empty array shows all three rows.
     */
    public static void show(Activity activity, String channels[], ShareListener listener) {
        Dialog dialog = new Dialog(activity, R.style.share_dialog);

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View contentView = layoutInflater.inflate(R.layout.dialog_share, null, false);

        LinearLayout weixinView = contentView.findViewById(R.id.ll_weixin);
        LinearLayout qqView = contentView.findViewById(R.id.ll_qq);
        LinearLayout phoneView = contentView.findViewById(R.id.ll_phone);


        // With no channels, all three rows are made visible. Otherwise each recognised name turns
        // on its row, unknown names are skipped and duplicates are harmless; for example {"QQ",
        // "phone"} shows the qq and phone rows. Rows that are not named keep the visibility set by
        // the layout.
        if (channels == null || channels.length == 0) {
            weixinView.setVisibility(View.VISIBLE);
            qqView.setVisibility(View.VISIBLE);
            phoneView.setVisibility(View.VISIBLE);
        } else {
            for (String channel : channels) {
                if (StringUtils.equalsIgnoreCase(channel, "weixin")) {
                    weixinView.setVisibility(View.VISIBLE);
                } else if (StringUtils.equalsIgnoreCase(channel, "qq")) {
                    qqView.setVisibility(View.VISIBLE);
                } else if (StringUtils.equalsIgnoreCase(channel, "phone")) {
                    phoneView.setVisibility(View.VISIBLE);
                }
            }
        }

        TextView cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(view -> handleCancel(dialog, view));


        // The listener must be non-null whenever a share row is tapped, since each handler calls
        // it directly.
        weixinView.setOnClickListener(view -> handleWeixin(listener, dialog, view));

        qqView.setOnClickListener(view -> handleQq(listener, dialog, view));

        phoneView.setOnClickListener(view -> handlePhone(listener, dialog, view));

        dialog.setContentView(contentView);
        // The view was inflated with no parent, so it has layout params only after setContentView
        // attaches it; the width is therefore set afterwards, to the full screen width in pixels.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.share_dialog_anim); //设置窗口弹出动画
        dialog.show();
    }


    private static void handleWeixin(ShareListener listener, Dialog dialog, View view) {
        // The callback runs before dismissal, so the dialog is still showing while it executes;
        // the qq and phone handlers follow the same order.
        listener.onWeixin();
        dialog.dismiss();
    }

    private static void handleCancel(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void handleQq(ShareListener listener, Dialog dialog, View view) {
        listener.onQq();
        dialog.dismiss();
    }

    private static void handlePhone(ShareListener listener, Dialog dialog, View view) {
        listener.onPhone();
        dialog.dismiss();
    }


    public interface ShareListener {
        void onQq();

        void onWeixin();

        void onPhone();
    }

}
