/*
 * Shows the twelve star signs in a three-column grid and opens XingZuoActivity for the one tapped,
 * in the same steps as the zodiac-animal grid. initListener builds beanList from Aries to Pisces
 * and attaches a ThreeAdapter, initData pads auxView by the status bar height, and initRequest
 * adds the click handler. adapter must be assigned in initListener before initRequest, since
 * reading an unassigned lateinit property throws.
 */
package com.elreza.wmzw.ui.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elreza.wmzw.R
import com.elreza.wmzw.adapter.ThreeAdapter
import com.elreza.wmzw.base.fragment.BaseFragment
import com.elreza.wmzw.bean.FindBean
import com.elreza.wmzw.databinding.FragmentThreeBinding
import com.elreza.wmzw.ui.activity.XingZuoActivity
import zensalio.statusbar.StatusBarUtils

class ThreeFragment : BaseFragment() {
    private lateinit var threeBinding: FragmentThreeBinding
    /**
     * Appended to in initListener and never cleared, so one setup pass leaves twelve entries.
     */
    private val beanList: MutableList<FindBean> = ArrayList()
    private lateinit var adapter: ThreeAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_three
    }

    override fun initView() {
        threeBinding = binding as FragmentThreeBinding
    }

    override fun initListener() {
        beanList.add(FindBean(R.drawable.xingzuo_aries, "白羊座"))
        beanList.add(FindBean(R.drawable.xingzuo_taurus, "金牛座"))
        beanList.add(FindBean(R.drawable.xingzuo_gemini, "双子座"))
        beanList.add(FindBean(R.drawable.xingzuo_cancer, "巨蟹座"))
        beanList.add(FindBean(R.drawable.xingzuo_leo, "狮子座"))
        beanList.add(FindBean(R.drawable.xingzuo_virgo, "处女座"))
        beanList.add(FindBean(R.drawable.xingzuo_libra, "天秤座"))
        beanList.add(FindBean(R.drawable.xingzuo_scorpio, "天蝎座"))
        beanList.add(FindBean(R.drawable.xingzuo_sagittarius, "射手座"))
        beanList.add(FindBean(R.drawable.xingzuo_capricorn, "摩羯座"))
        beanList.add(FindBean(R.drawable.xingzuo_aquarius, "水瓶座"))
        beanList.add(FindBean(R.drawable.xingzuo_pisces, "双鱼座"))
        val gridLayoutManager = GridLayoutManager(requireActivity(), 3)
        threeBinding.recyclerView.layoutManager = gridLayoutManager
        adapter = ThreeAdapter(R.layout.item_three, beanList)
        threeBinding.recyclerView.adapter = adapter
    }

    override fun initData() {
        // With no ImmersionBar call here, the status bar keeps whatever style is already in
        // effect.
        threeBinding.auxView.layoutParams.height = StatusBarUtils.getStatusBarHeight(requireActivity())

    }

    override fun initRequest() {
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            openXingZuoActivity(baseQuickAdapter,view,i)
        }
    }

    /**
     * Sends the position as "index", from 0 for Aries through 11 for Pisces in beanList order.
     */
    private fun openXingZuoActivity(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        startActivity(Intent(requireActivity(), XingZuoActivity::class.java).putExtra("index",i))
    }

    override fun initObserver() {
    }
}
