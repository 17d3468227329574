package com.elreza.wmzw.ui.activity

import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityAboutUsBinding
import zensalio.statusbar.StatusBarUtils

//关于我们
class AboutUsActivity : BaseActivity() {

    private var binding2 : ActivityAboutUsBinding? = null

    override fun initView() {
        // binding2 must be assigned here, because initListener and initObserver dereference it
        // with !!.
        binding2 = binding as ActivityAboutUsBinding
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initData() {
    }

    override fun initListener() {

        binding2!!.imageView.setOnClickListener {
            finish()
        }

    }

    override fun initObserver() {
        // Sets the top background view to the status bar height so the header sits below the
        // status bar.
        binding2!!.backgroundView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this@AboutUsActivity)

    }
    override fun initRequest() {
    }
}
