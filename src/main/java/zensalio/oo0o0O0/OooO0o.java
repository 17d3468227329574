package zensalio.oo0o0O0;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * BaseRecyclerViewAdapterHelper's item-click listener under its obfuscated name: a tap on an
 * item arrives at OooO00o.
 */
public interface OooO0o extends OnItemClickListener {
    void OooO00o(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    default void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        OooO00o(adapter, view, position);
    }
}
