/*
 * Inflates fragment_other and casts the base binding into otherBinding. Every other setup hook is
 * empty, so the page shows only its layout.
 */
package com.elreza.wmzw.ui.fragment

import com.elreza.wmzw.R
import com.elreza.wmzw.base.fragment.BaseFragment
import com.elreza.wmzw.databinding.FragmentOtherBinding

class OtherFragment : BaseFragment() {

    private lateinit var otherBinding: FragmentOtherBinding
    override fun getLayoutId(): Int {
        return R.layout.fragment_other
    }

    override fun initView() {
        otherBinding = binding as FragmentOtherBinding
    }

    override fun initListener() {

    }

    override fun initData() {
    }

    override fun initRequest() {

    }

    override fun initObserver() {
    }
}
