/*
 * Fills each row's iv_three image from the drawable resource id held by a FindBean, and sets
 * nothing else on the row.
 */
package com.elreza.wmzw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elreza.wmzw.R;
import com.elreza.wmzw.bean.FindBean;

import java.util.List;

public final class ThreeAdapter extends BaseQuickAdapter<FindBean, BaseViewHolder> {
    public ThreeAdapter(int layoutResId, List<FindBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FindBean findBean) {
        baseViewHolder.setImageResource(R.id.iv_three, findBean.getPic());


    }
}
