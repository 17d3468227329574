/*
 * Shows a list of strings in a RecyclerView, one TextView per row, with the first row in red and
 * all others in black. Each holder looks up its TextView once when it is created, and binding only
 * changes that view's text and color.
 */
package com.elreza.wmzw.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elreza.wmzw.R;

import java.util.List;

public final class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.RecyclerViewHolder> {
    private Context context;//上下文

    /**
     * This is a raw list, and each element must be a CharSequence because binding casts it.
     */
    private List items;

    public HomeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        recyclerViewHolder.getTextView().setText((CharSequence) items.get(position));
        if (position == 0) {
            // 第一项文字颜色设为红色
            recyclerViewHolder.getTextView().setTextColor(Color.RED);

        } else {
            // 其余项文字颜色设为黑色
            recyclerViewHolder.getTextView().setTextColor(Color.BLACK);

        }
    }

    /**
     * 创建视图持有者
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View create = LayoutInflater.from(context).inflate(R.layout.item_home, null);
        return new RecyclerViewHolder(create);
    }

    public int getItemCount() {
        // The row count comes straight from the list, so changes to the list appear only after the
        // adapter is notified.
        return items.size();
    }

    public final class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        /**
         * 视图持有者
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.tv_home_item);
            textView = (TextView) findViewById;


        }

        public final TextView getTextView() {
            return textView;
        }
    }
}
