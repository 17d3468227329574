package com.elreza.wmzw.ui.activity

import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityTodayZnBinding

/**
 * Today's guide for a person (extra "bean").
 */
class TodayZnActivity : BaseActivity() {
    private lateinit var todayBinding: ActivityTodayZnBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_today_zn
    }

    override fun initView() {
        todayBinding = binding as ActivityTodayZnBinding
    }

    override fun initData() {}

    override fun initObserver() {}

    override fun initRequest() {}

    override fun initListener() {
        todayBinding.todayZnImageView1.setOnClickListener { finish() }
    }
}
