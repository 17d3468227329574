/*
 * Shows today's guidance for one saved person, passed as the serialized extra bean. initData sizes
 * the status-bar spacer and picks the zodiac animal picture from the birth year. It then asks
 * TimeProvider for the current time and builds a query URL from the birth date, hour, the bean's
 * summary and title, and today's date. Jsoup fetches and parses the page on a background thread.
 * The first five p.zn_text paragraphs are then posted back to the UI thread into the five text
 * views.
 */
package com.elreza.wmzw.ui.activity

import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityTodayZnBinding
import app.ads.BannerItem
import app.login.TimeProvider
import zensalio.statusbar.StatusBarUtils
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import app.config2.UrlResolver
import org.jsoup.Jsoup

/**
 * Today's guide for a person (extra "bean"): the page for the person's birth data and today's date is fetched off
 * the main thread and its five blocks go to the five texts.
 */
class TodayZnActivity : BaseActivity() {
    private lateinit var todayBinding: ActivityTodayZnBinding
    private var bean: BannerItem? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_today_zn
    }

    override fun initView() {
        todayBinding = binding as ActivityTodayZnBinding
    }

    override fun initData() {
        todayBinding.todayZnView2.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // The extra must be present, since the !! below throws otherwise; the date must split on
        // dashes into year, month and day, as HomeFragment's yyyy-MM-dd format does.
        bean = intent.getSerializableExtra("bean") as BannerItem?
        val split = bean!!.date.split("-")
        // The animal pictures run from the rat (shengxiao_1); 1984, a rat year, gives 0.
        val animals = intArrayOf(R.drawable.shengxiao_1, R.drawable.shengxiao_2, R.drawable.shengxiao_3,
            R.drawable.shengxiao_4, R.drawable.shengxiao_5, R.drawable.shengxiao_6, R.drawable.shengxiao_7,
            R.drawable.shengxiao_8, R.drawable.shengxiao_9, R.drawable.shengxiao_10, R.drawable.shengxiao_11,
            R.drawable.shengxiao_12)
        // floorMod keeps the index in 0..11 even for years below 4: 1990 gives 1986 mod 12 = 6,
        // the seventh picture, and year 2 gives floorMod(-2, 12) = 10.
        todayBinding.todayZnImageView2.setImageResource(animals[Math.floorMod(split[0].toInt() - 4, 12)])
        TimeProvider().requestTime(object : TimeProvider.TimeListener {
            override fun onTime(timeMillis: Long) {
                // The hour is the integer before the colon, so "09:30" sends 9; the two text
                // fields are URL-encoded as UTF-8.
                val url = "https://www.ibazi.cn/gratis/today/result.php?iYear=" + split[0] + "&iMonth=" + split[1] +
                        "&iDay=" + split[2] + "&iHour=" + bean!!.time.split(":")[0].toInt() + "&iSex=" +
                        URLEncoder.encode(bean!!.summary, "UTF-8") + "&NickData=" + URLEncoder.encode(bean!!.title, "UTF-8") +
                        "&today=" + SimpleDateFormat("yyyy-MM-dd").format(Date(timeMillis))
                Thread {
                    try {
                        val texts = ArrayList<String>()
                        // The network call runs on this worker thread. Any failure, such as a bad
                        // URL or no connection, is caught and only logged, and the texts stay
                        // unchanged.
                        for (p in Jsoup.connect(UrlResolver.resolveUrl(url)).get().select("p.zn_text")) {
                            texts.add(p.text())
                        }
                        runOnUiThread {
                            // getOrElse yields an empty string when the page has fewer than five
                            // paragraphs; paragraphs beyond the fifth are ignored.
                            todayBinding.todayZnTextView1.text = texts.getOrElse(0) { "" }
                            todayBinding.todayZnTextView2.text = texts.getOrElse(1) { "" }
                            todayBinding.todayZnTextView3.text = texts.getOrElse(2) { "" }
                            todayBinding.todayZnTextView4.text = texts.getOrElse(3) { "" }
                            todayBinding.todayZnTextView5.text = texts.getOrElse(4) { "" }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.start()
            }
        })
    }

    override fun initObserver() {}

    override fun initRequest() {}

    override fun initListener() {
        todayBinding.todayZnImageView1.setOnClickListener { finish() }
    }
}
