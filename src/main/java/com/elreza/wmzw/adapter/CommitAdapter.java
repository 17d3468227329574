/*
 * Binds each feedback entry to a list row: the phone number with four digits masked, the creation
 * time, the opinion text and, only when a reply exists, a reply section.
 */
package com.elreza.wmzw.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elreza.wmzw.R;
import com.galrera.framework.bean.FeedBackBean;

import java.util.List;

public final class CommitAdapter extends BaseQuickAdapter<FeedBackBean, BaseViewHolder> {
    public CommitAdapter(int layoutResId, List<FeedBackBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FeedBackBean feedBackBean) {
        String phone = feedBackBean.getPhone();
        StringBuilder sb = new StringBuilder();
        int length = phone.length();
        // 手机号第4到7位用*遮挡
        for (int i = 0; i < length; i++) {
            char charAt = phone.charAt(i);
            // Indices 3 to 6 become stars, so 13812345678 shows as 138****5678, while a number of
            // three characters or fewer passes through unchanged.
            if (i == 3 || i == 4 || i == 5 || i == 6) {
                sb.append("*");
            } else {
                sb.append(charAt);
            }
        }

        baseViewHolder.setText(R.id.tv_phone, sb.toString());
        baseViewHolder.setText(R.id.tv_create_time, feedBackBean.getCreateTime());
        baseViewHolder.setText(R.id.tv_opinion, feedBackBean.getOpinion());
        if (feedBackBean.getReply() == null) {
            baseViewHolder.getView(R.id.layout_reply).setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because rows are reused, so a row that once hid
            // its reply must be shown again.
            baseViewHolder.getView(R.id.layout_reply).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_reply, feedBackBean.getReply());
        }


    }
}
