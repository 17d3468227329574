/*
 * Shows the twelve zodiac animals in a three-column grid and opens ShengxiaoActivity for the one
 * tapped. initView casts the base binding. initListener fills beanList and attaches a FindAdapter.
 * initData pads emptyView by the status bar height and makes the bar transparent with dark icons,
 * and initRequest adds the click handler. initRequest relies on adapter having been assigned in
 * initListener first, because reading an unassigned lateinit property throws.
 */
package com.elreza.wmzw.ui.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.elreza.wmzw.R
import com.elreza.wmzw.adapter.FindAdapter
import com.elreza.wmzw.base.fragment.BaseFragment
import com.elreza.wmzw.bean.FindBean
import com.elreza.wmzw.databinding.FragmentFindBinding
import com.elreza.wmzw.ui.activity.ShengxiaoActivity
import zensalio.statusbar.StatusBarUtils

class FindFragment : BaseFragment() {

    private lateinit var findBinding: FragmentFindBinding
    /**
     * Filled with twelve entries in initListener and never cleared, so another call would append a
     * second twelve.
     */
    private val beanList: MutableList<FindBean> = ArrayList()
    private lateinit var adapter: FindAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_find
    }

    override fun initView() {
        findBinding = binding as FragmentFindBinding
    }

    override fun initListener() {
        beanList.add(FindBean(R.drawable.shengxiao_rat, "鼠"))
        beanList.add(FindBean(R.drawable.shengxiao_ox, "牛"))
        beanList.add(FindBean(R.drawable.shengxiao_tiger, "虎"))
        beanList.add(FindBean(R.drawable.shengxiao_rabbit, "兔"))
        beanList.add(FindBean(R.drawable.shengxiao_dragon, "龙"))
        beanList.add(FindBean(R.drawable.shengxiao_snake, "蛇"))
        beanList.add(FindBean(R.drawable.shengxiao_horse, "马"))
        beanList.add(FindBean(R.drawable.shengxiao_goat, "羊"))
        beanList.add(FindBean(R.drawable.shengxiao_monkey, "猴"))
        beanList.add(FindBean(R.drawable.shengxiao_rooster, "鸡"))
        beanList.add(FindBean(R.drawable.shengxiao_dog, "狗"))
        beanList.add(FindBean(R.drawable.shengxiao_pig, "猪"))

        // Three columns over twelve items give four full rows.
        val gridLayoutManager = GridLayoutManager(requireActivity(), 3)
        findBinding.recyclerView.layoutManager = gridLayoutManager
        adapter = FindAdapter(R.layout.item_find, beanList)
        findBinding.recyclerView.adapter = adapter
    }

    override fun initData() {
        // Sizes the spacer view to the status bar height, so the grid starts below the transparent
        // bar set just after.
        findBinding.emptyView.layoutParams.height = StatusBarUtils.getStatusBarHeight(requireActivity())
        ImmersionBar.with(this)
            .statusBarAlpha(0.0f)
            .statusBarDarkFont(true)
                .init()
    }

    override fun initRequest() {

        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            openShengxiaoActivity(baseQuickAdapter,view,i)
        }
    }

    /**
     * The clicked position goes out as the "index" extra in the order beanList was filled, so
     * tapping the third cell sends 2 and the last cell sends 11.
     */
    private fun openShengxiaoActivity(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        val intent = Intent(requireActivity(), ShengxiaoActivity::class.java)
        intent.putExtra("index", index)
        startActivity(intent)

    }

    override fun initObserver() {
    }
}
