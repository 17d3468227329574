/*
 * Fills each row's iv_find image from the drawable resource id the FindBean holds, and touches no
 * other view of the row.
 */
package com.elreza.wmzw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elreza.wmzw.R;
import com.elreza.wmzw.bean.FindBean;

import java.util.List;

public final class FindAdapter extends BaseQuickAdapter<FindBean, BaseViewHolder> {
    public FindAdapter(int layoutResId, List<FindBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FindBean findBean) {
        baseViewHolder.setImageResource(R.id.iv_find, findBean.getPic());


    }
}
