/*
 * Shows a static about-us screen. initView casts the base binding, tapping imageView closes the
 * activity with finish(), and initObserver sets backgroundView's height to the status bar height
 * so the top strip matches the bar. initData and initRequest have nothing to load.
 */
package com.elreza.wmzw.ui.activity

import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityAboutUsBinding
import zensalio.statusbar.StatusBarUtils

//关于我们
class AboutUsActivity : BaseActivity() {

    private var aboutUsBinding : ActivityAboutUsBinding? = null

    override fun initView() {
        // aboutUsBinding must be assigned here, because initListener and initObserver dereference it
        // with !!.
        aboutUsBinding = binding as ActivityAboutUsBinding
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initData() {
    }

    override fun initListener() {

        aboutUsBinding!!.imageView.setOnClickListener {
            finish()
        }

    }

    override fun initObserver() {
        aboutUsBinding!!.backgroundView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this@AboutUsActivity)

    }
    override fun initRequest() {
    }
}
