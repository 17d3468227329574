package com.elreza.wmzw.ui.activity

import android.webkit.WebViewClient
import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityWebBinding
import com.galrera.framework.bean.ConfigBean
import com.galrera.framework.bean.ResponseBaseUtils
import com.galrera.framework.bean.req.ReqConfig
import com.google.gson.Gson
import okhttp3.Call
import zensalio.api2.ConfigApi
import zensalio.http.ResponseCallback
import zensalio.util4.SpHelper

/**
 * A web page for a config key: the extra "url" names the key (e.g. "app.privacy.url"), whose value, read from the
 * config list, is the page's address; the extra "ysorxy" is the title.
 */
class WebActivity : BaseActivity() {

    private lateinit var webBinding: ActivityWebBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView() {
        webBinding = binding as ActivityWebBinding
        webBinding.titleText.text = intent.getStringExtra("ysorxy")
        webBinding.webView.webViewClient = WebViewClient()
        webBinding.webView.settings.javaScriptEnabled = true
    }

    override fun initData() {}

    override fun initObserver() {}

    override fun initRequest() {
        fetchConfigValue(intent.getStringExtra("url")) { webBinding.webView.loadUrl(it) }
    }

    override fun initListener() {
        webBinding.backImage.setOnClickListener { finish() }
    }

    companion object {
        /** Reads a config key's value from the config list and hands it to use; nothing when the list has none. */
        fun fetchConfigValue(key: String?, use: (String?) -> Unit) {
            val req = ReqConfig()
            req.appId = "fortune-telling"
            req.channelNumber = SpHelper.getInstance().getString("app_channel_no", "Umeng")
            req.appCode = "1.0.1"
            req.keyword = key
            ConfigApi.fetchConfig(req, object : ResponseCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    e?.printStackTrace()
                }

                override fun onResponse(response: String?, id: Int) {
                    val text = ResponseBaseUtils.getRealResponse(response)
                    if (!ResponseBaseUtils.isSuccess(text)) return
                    val data = Gson().fromJson(text, ConfigBean::class.java)?.data
                    if (!data.isNullOrEmpty()) use(data[0].configValue)
                }
            })
        }
    }
}
