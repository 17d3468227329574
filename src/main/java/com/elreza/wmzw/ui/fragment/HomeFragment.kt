package com.elreza.wmzw.ui.fragment

import com.elreza.wmzw.R
import com.elreza.wmzw.base.fragment.BaseFragment
import com.elreza.wmzw.databinding.FragmentHomeBinding
import zensalio.statusbar.StatusBarUtils

/**
 * The Home tab: the people saved with their birth data.
 */
class HomeFragment : BaseFragment() {
    private lateinit var homeBinding: FragmentHomeBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        homeBinding = binding as FragmentHomeBinding
    }

    override fun initListener() {}

    override fun initData() {
        homeBinding.statusBarView.layoutParams.height = StatusBarUtils.getStatusBarHeight(requireActivity())
    }

    override fun initRequest() {}

    override fun initObserver() {}
}
