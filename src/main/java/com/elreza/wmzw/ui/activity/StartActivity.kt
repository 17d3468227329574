package com.elreza.wmzw.ui.activity

import android.content.Context
import app.login.PlatformAdManager
import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityStartBinding
import com.elreza.wmzw.view.SfPopupAgreementCenterView

/**
 * The launcher: on a first run the user agreement popup, then the splash ad in startFrameLayout, which goes on to
 * MainActivity whatever the ad does.
 */
class StartActivity : BaseActivity() {
    private lateinit var startBinding: ActivityStartBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_start
    }

    override fun initView() {
        startBinding = binding as ActivityStartBinding
    }

    override fun initData() {
        if (getSharedPreferences("agree", Context.MODE_PRIVATE).getBoolean("agree", false)) {
            showSplash()
            return
        }
        val popup = SfPopupAgreementCenterView(this)
        popup.dismissOnTouchOutside = false
        popup.setDissAndExit {
            popup.dismiss()
            showSplash()
        }
        popup.show()
    }

    private fun showSplash() {
        PlatformAdManager.instance.loadSplashAd(this, startBinding.startFrameLayout)
    }

    override fun initObserver() {}

    override fun initRequest() {}

    override fun initListener() {}
}
