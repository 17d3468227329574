/*
 * A centered popup built from its own layout. When the library calls OooOoo, the content container
 * and the text view are looked up, and a click handler is then bound to the container.
 */
package com.elreza.wmzw.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreza.wmzw.R;
import com.lxj.xpopup.core.CenterPopupView;

public final class HomeCenterPopup extends CenterPopupView {

    // 内容区域
    private LinearLayout llContent;
    private TextView tvContent;

    /**
     * The popup is built on the given context.
     */
    protected HomeCenterPopup(Context context) {
        // The constructor is protected, so only subclasses or code in this package can create the
        // popup.
        super(context);
    }

    @Override
    protected void OooOoo() {
        super.OooOoo();
        initViews();
        // The order matters here: bindClickListeners dereferences llContent, which stays null
        // until initViews has run.
        bindClickListeners();
    }

    private void initViews() {
        llContent = findViewById(R.id.o00oO0O);
        tvContent = findViewById(R.id.o00OO0o);
    }

    private void bindClickListeners() {
        llContent.setOnClickListener(v -> onItemClick(v));

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.oooo0o0;
    }

    private void onItemClick(View view) {
        // 监听器从未被保存，点击时总会抛出异常
        throw new NullPointerException();
    }

    public final OnTodayZhiNanListener getMListen() {
        return null;
    }

    public final void setMListen(OnTodayZhiNanListener listener) {
    }

    public final void setOnTodayZhiNanListen(OnTodayZhiNanListener listen) {
    }

    public interface OnTodayZhiNanListener {
    }
}
