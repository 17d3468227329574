// Stand-in for the RecyclerView that the Pangle ad SDK embeds (obfuscated names kept), used by zensalio.feed.
// It hands on to androidx RecyclerView: each obfuscated member calls the androidx member that does the work.
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The vertical linear layout manager. */
public class s extends LinearLayoutManager implements RecyclerView.kk {

    public s(Context context) {
        super(context);
    }

    /** First visible adapter position. */
    public int o() {
        return findFirstVisibleItemPosition();
    }

    /** Last visible adapter position. */
    public int ig() {
        return findLastVisibleItemPosition();
    }

    /** The view at an adapter position, or null. */
    public View d(int position) {
        return findViewByPosition(position);
    }

    /** Number of items. */
    public int op() {
        return getItemCount();
    }
}
