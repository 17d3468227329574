/*
 * Binds video lesson rows. The title and a duration line are always set, then the row's show flag
 * picks one of two looks: a studying state or a go-study state.
 */
package com.elreza.wmzw.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elreza.wmzw.R;
import com.elreza.wmzw.bean.VideoResponse;

import java.util.List;

public final class ListVideoAdapter extends BaseQuickAdapter<VideoResponse.Row, BaseViewHolder> {
    public ListVideoAdapter(int layoutResId, List<VideoResponse.Row> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoResponse.Row row) {
        baseViewHolder.setText(R.id.tv_video_title, row.getTitle());
        baseViewHolder.setText(R.id.tv_desc, "时间:" + row.getDuration());

        // The status tag background is the same in both states, so it is set once before the
        // branch.
        baseViewHolder.setBackgroundResource(R.id.tv_study_status, R.drawable.bg_study_status);


        // Both branches set the item background, status icon, title color and status text, so a
        // reused row never keeps the previous row's state.
        if (row.getShow()) {
            baseViewHolder.setBackgroundResource(R.id.layout_video_item, R.drawable.bg_video_item_studying);


            baseViewHolder.setImageResource(R.id.iv_study_status, R.drawable.ic_video_studying);

            baseViewHolder.setTextColor(R.id.tv_video_title, Color.parseColor("#39424E"));

            baseViewHolder.setText(R.id.tv_study_status, "学习中");
        } else {
            baseViewHolder.setBackgroundResource(R.id.layout_video_item, R.drawable.bg_video_item_normal);
            baseViewHolder.setImageResource(R.id.iv_study_status, R.drawable.ic_video_normal);
            baseViewHolder.setTextColor(R.id.tv_video_title, Color.parseColor("#C1C7CF"));
            baseViewHolder.setText(R.id.tv_study_status, "去学习");
        }


    }
}
