/*
 * Binds banner items to rows as two lines of text: the title, and below it the image URL string
 * itself rather than a loaded image.
 */
package com.elreza.wmzw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elreza.wmzw.R;

import java.util.List;

import app.ads.BannerItem;

public final class MyHomeAdapter extends BaseQuickAdapter<BannerItem, BaseViewHolder> {


    public MyHomeAdapter(int layoutResId, List<BannerItem> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, BannerItem item) {
        holder.setText(R.id.tv_item_title, item.getTitle());


        holder.setText(R.id.tv_item_subtitle, item.getImageUrl());


    }
}
