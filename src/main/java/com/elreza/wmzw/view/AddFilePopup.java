/*
 * An attachable popup menu with a single delete entry. When the library calls OooOoo, the delete
 * view is looked up and a tap on it is forwarded to the stored OnDeleteListener. setOnDeleteListen
 * and setMListen both write that same field, so either one must be called before the entry is
 * tapped. When OooOoOO runs, the content's background is moved onto the outer container and the
 * container is given an elevation.
 */
package com.elreza.wmzw.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.elreza.wmzw.R;
import com.lxj.xpopup.core.AttachPopupView;

import app.display.ScreenUtils;

/**
 * des:  弹出菜单dialog
 */
public final class AddFilePopup extends AttachPopupView {

    private TextView deleteText;

    private OnDeleteListener listener;

    public AddFilePopup(Context context) {
        super(context);
    }

    @Override
    protected void OooOoOO() {
        super.OooOoOO();
        Oooo0o();
    }

    public void setOnDeleteListen(OnDeleteListener listen) {
        listener = listen;
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    @Override
    protected void OooOoo() {
        super.OooOoo();
        initViews();
    }

    private void initViews() {
        // The click handler is attached only if this view exists in the inflated layout, because
        // findViewById returns null when the id is absent.
        deleteText = findViewById(R.id.o00o0oo);

        if (deleteText != null) {
            deleteText.setOnClickListener(v -> onDeleteClick(v));

        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.oooo00o;
    }

    public OnDeleteListener getMListen() {
        return listener;
    }

    public void setMListen(OnDeleteListener listener) {
        this.listener = listener;
    }

    private void onDeleteClick(View view) {
        listener.onDelete();
    }

    // 把内容背景移到外层容器上，并给容器设置阴影高度
    @Override
    protected void Oooo0o() {

        if (getPopupImplView().getBackground() != null) {
            // A fresh drawable is built from the constant state, so the container gets its own
            // instance rather than reusing the content's. If the background or its state is null,
            // nothing is moved, but the elevation below is still applied.
            Drawable.ConstantState constantState = getPopupImplView().getBackground().getConstantState();
            if (constantState != null) {
                Drawable newDrawable = constantState.newDrawable(getResources());
                OooOoOO.setBackground(newDrawable);
                getPopupImplView().setBackground(null);
            }
        }

        OooOoOO.setElevation(ScreenUtils.dpToPx(getContext(), 20.0f));
    }

}
