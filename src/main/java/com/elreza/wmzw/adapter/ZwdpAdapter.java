/*
 * Shows each item's name and colors it by the item's choose flag: one color for a chosen item and
 * black otherwise.
 */
package com.elreza.wmzw.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elreza.wmzw.R;
import com.elreza.wmzw.bean.ZwdpBean;

import java.util.List;

public final class ZwdpAdapter extends BaseQuickAdapter<ZwdpBean, BaseViewHolder> {
    public ZwdpAdapter(int layoutResId, List<ZwdpBean> list) {

        super(layoutResId, list);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ZwdpBean zwdpBean) {
        baseViewHolder.setText(R.id.tv_zwdp_name, zwdpBean.getName());
        // Both branches set the color so that a reused row drops the previous item's highlight.
        if (zwdpBean.isChoose()) {
            baseViewHolder.setTextColor(R.id.tv_zwdp_name, Color.parseColor("#346100"));
        } else {
            baseViewHolder.setTextColor(R.id.tv_zwdp_name, Color.parseColor("#000000"));
        }


    }
}
