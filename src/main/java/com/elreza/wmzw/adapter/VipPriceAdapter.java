/*
 * Binds recharge plans to price rows. A plan whose itemSelect equals "1" gets highlighted colors
 * and a selected save badge, and every row shows its name, sale price, original price and saving.
 */
package com.elreza.wmzw.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elreza.wmzw.R;
import com.galrera.framework.bean.RechageBean;

import java.util.List;

import java.util.Objects;

public final class VipPriceAdapter extends BaseQuickAdapter<RechageBean, BaseViewHolder> {


    public VipPriceAdapter(int layoutResId, List<RechageBean> list) {

        super(layoutResId, list);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RechageBean rechageBean) {

        // Objects.equals keeps a null itemSelect from throwing, so such a plan falls into the
        // unselected look.
        if (Objects.equals("1", rechageBean.getItemSelect())) {

            baseViewHolder.setBackgroundColor(R.id.layout_vip_item, Color.parseColor("#FFF2DF"));

            baseViewHolder.setTextColor(R.id.tv_sale_price, Color.parseColor("#FF502F"));

            baseViewHolder.setBackgroundResource(R.id.tv_save, R.drawable.bg_vip_save_selected);

            // -1 is the packed ARGB value of opaque white, so the badge text is white in both
            // states.
            baseViewHolder.setTextColor(R.id.tv_save, -1);

        } else {

            baseViewHolder.setBackgroundColor(R.id.layout_vip_item, Color.WHITE);

            baseViewHolder.setTextColor(R.id.tv_sale_price, Color.BLACK);

            baseViewHolder.setBackgroundResource(R.id.tv_save, R.drawable.bg_vip_save_normal);

            baseViewHolder.setTextColor(R.id.tv_save, -1);

        }

        // The saving is the original price minus the sale price, so a plan priced 30 and sold for
        // 18 shows a saving of 12 on the badge.
        baseViewHolder.setText(R.id.tv_save, "立省" + (rechageBean.getPrice() - rechageBean.getSalePrice()) + "元");

        baseViewHolder.setText(R.id.tv_desc, rechageBean.getName());

        baseViewHolder.setText(R.id.tv_sale_price, "￥" + rechageBean.getSalePrice());

        baseViewHolder.setText(R.id.tv_original_price, "￥" + rechageBean.getPrice());


    }
}
