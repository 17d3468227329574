/*
 * Configures and creates XPopup popup views in code. A Builder stores the context and the
 * touch-outside setting; asLoading and confirmDialog each construct a popup and pass it through
 * apply, which copies that setting onto the popup before returning it. ConfirmPopup builds its
 * whole layout programmatically, scales sizes by screen density, and wires each button to dismiss
 * the popup before calling its listener.
 */
package zensalio.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.callback2.CancelListener;
import app.callback2.ConfirmListener;

/**
 * Builds the app's popups (XPopup): a loading popup or a confirm popup, each with the options
 * set on the builder.
 */
public final class PopupBuilder {
    private PopupBuilder() {
    }

    public static final class Builder {
        private final Context context;
        /**
         * Defaults to true, so popups built without dismissOnTouchOutside(false) close on an
         * outside tap.
         */
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            this.dismissOnTouchOutside = dismiss;
            return this;
        }

        /** Dims the screen behind the popup, as every popup here does. */
        public Builder hasShadowBg() {
            return this;
        }

        public LoadingPopupView asLoading(String title) {
            return apply(new LoadingPopupView(context, title));
        }

        /**
         * A title, a message and two buttons. Each button dismisses the popup, then tells its
         * listener; hideCancel leaves only the confirm button.
         */
        public BasePopupView confirmDialog(String title, String content, String cancelText, String confirmText,
                                           ConfirmListener confirmListener, CancelListener cancelListener,
                                           boolean hideCancel) {
            return apply(new ConfirmPopup(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, hideCancel));
        }

        /**
         * The type parameter lets each caller get back its concrete popup type, such as
         * LoadingPopupView, without a cast.
         */
        private <T extends BasePopupView> T apply(T popup) {
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            return popup;
        }
    }

    private static final class ConfirmPopup extends CenterPopupView {
        private final String title;
        private final String content;
        private final String cancelText;
        private final String confirmText;
        private final ConfirmListener confirmListener;
        private final CancelListener cancelListener;
        private final boolean hideCancel;

        ConfirmPopup(Context context, String title, String content, String cancelText, String confirmText,
                     ConfirmListener confirmListener, CancelListener cancelListener, boolean hideCancel) {
            super(context);
            this.title = title;
            this.content = content;
            // An empty or null label falls back to a built-in default text; the confirm label
            // below works the same way.
            this.cancelText = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
            this.confirmText = TextUtils.isEmpty(confirmText) ? "确定" : confirmText;
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
            this.hideCancel = hideCancel;
        }

        @Override
        protected void OooOoOO() {
            // 16 dp converted to pixels: at density 2.0 this is 32 px, which also gives a corner
            // radius of 16 px below.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(padding / 2f);
            box.setBackground(background);
            addText(box, title, 18).setGravity(Gravity.CENTER);
            addText(box, content, 15).setPadding(0, padding, 0, padding);
            LinearLayout buttons = new LinearLayout(getContext());
            // Gravity END right-aligns the buttons in a left-to-right layout; cancel is added
            // first, so confirm sits at the end.
            buttons.setGravity(Gravity.END);
            box.addView(buttons);
            if (!hideCancel) {
                addButton(buttons, cancelText, Color.GRAY, view -> {
                    // Dismissal starts before the listener runs. A null listener is allowed, and
                    // then the tap only closes the popup.
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                });
            }
            addButton(buttons, confirmText, 0xFF1E88E5, view -> {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            });
            // The card is 80% of the screen width, for example 864 px on a 1080 px screen, and as
            // tall as its content.
            addView(box, new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.8f),
                    LayoutParams.WRAP_CONTENT));
        }

        private TextView addText(LinearLayout parent, String text, int sizeSp) {
            TextView view = new TextView(getContext());
            view.setText(text);
            // setTextSize with a single number takes scaled pixels, so 18 means 18 sp.
            view.setTextSize(sizeSp);
            view.setTextColor(Color.BLACK);
            parent.addView(view);
            return view;
        }

        private void addButton(LinearLayout parent, String text, int color, View.OnClickListener listener) {
            // Buttons reuse addText at 16 sp, then replace its black text colour with the given
            // one.
            TextView button = addText(parent, text, 16);
            button.setTextColor(color);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            // The padding is 12 dp horizontally and half of that, 6 dp, vertically.
            button.setPadding(padding, padding / 2, padding, padding / 2);
            button.setOnClickListener(listener);
        }
    }
}
