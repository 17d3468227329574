/*
 * Shows one BannerItem received under the "bean" extra and opens four feature screens from its
 * cards. initData puts the item's title in two views and its imageUrl in subtitleText. The fourth
 * and fifth cards read subtitleText back as a year-month-day string and turn it into an "index"
 * extra. The second and third cards pass the whole item on under "bean".
 */
package com.elreza.wmzw.ui.activity

import android.content.Intent
import android.view.View
import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityAllBinding
import app.ads.BannerItem
import zensalio.statusbar.StatusBarUtils

class AllActivity : BaseActivity() {
    private var allBinding: ActivityAllBinding? = null
    private var bean: BannerItem? = null

    override fun initView() {
        allBinding = binding as ActivityAllBinding
    }

    override fun getLayoutId(): Int = R.layout.activity_all

    override fun initData() {
        // 1. 获取 Intent 传递的数据
        bean = intent.getSerializableExtra("bean") as BannerItem?

        // 2. 初始化 UI 数据
        allBinding!!.apply {
            titleText.text = bean!!.title
            countText.text = bean!!.title
            subtitleText.text = bean!!.imageUrl
        }
    }

    override fun initListener() {
        allBinding!!.apply {
            iconImage.setOnClickListener { finish() }

            cardSecond.setOnClickListener {
                startActivity(Intent(this@AllActivity, TodayZnActivity::class.java)
                    .putExtra("bean", bean))
            }

            cardThird.setOnClickListener {
                startActivity(Intent(this@AllActivity, ZwdpActivity::class.java)
                    .putExtra("bean", bean))
            }

            cardFourth.setOnClickListener {
                val sg = allBinding!!.subtitleText.text.toString()
                val parts = sg.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Year modulo 12 picks the index: "2020-05-01" gives 4, which falls to the else
                // branch and yields 0, while 1990 gives 10 and yields 6. A non-numeric first part
                // makes toInt throw inside the click.
                val index = when (parts[0].toInt() % 12) {
                    0 -> 8  // 猴
                    1 -> 9  // 鸡
                    2 -> 10 // 狗
                    3 -> 11 // 猪
                    5 -> 1  // 牛
                    6 -> 2  // 虎
                    7 -> 3  // 兔
                    8 -> 4  // 龙
                    9 -> 5  // 蛇
                    10 -> 6 // 马
                    11 -> 7 // 羊
                    else -> 0 // 鼠
                }
                startActivity(Intent(this@AllActivity, ShengxiaoActivity::class.java)
                    .putExtra("index", index)
                )
            }

            cardFifth.setOnClickListener {
                val xz = allBinding!!.subtitleText.text.toString()
                val parts = xz.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Month and day strings are joined before parsing, so "03-25" gives 325 and index
                // 0. The ranges expect a two-digit day: "5-1" gives 51, matches no range and lands
                // on 9.
                val date = parts[1] + parts[2]
                // Dates from 1222 to 1231 and from 101 to 119 match no range and reach the else
                // branch, giving 9.
                val index = when {
                    date.toInt() in 321..419 -> 0  // 白羊座
                    date.toInt() in 420..520 -> 1  // 金牛座
                    date.toInt() in 521..621 -> 2  // 双子座
                    date.toInt() in 622..722 -> 3  // 巨蟹座
                    date.toInt() in 723..822 -> 4  // 狮子座
                    date.toInt() in 823..922 -> 5  // 处女座
                    date.toInt() in 923..1023 -> 6 // 天秤座
                    date.toInt() in 1024..1122 -> 7 // 天蝎座
                    date.toInt() in 1123..1221 -> 8 // 射手座
                    date.toInt() in 120..218 -> 10 // 水瓶座
                    date.toInt() in 219..320 -> 11 // 双鱼座
                    else -> 9 // 摩羯座
                }
                startActivity(Intent(this@AllActivity, XingZuoActivity::class.java)
                    .putExtra("index", index)
                )
            }
        }
    }

    override fun initObserver() {
        allBinding!!.divider.layoutParams.height = StatusBarUtils.getStatusBarHeight(this@AllActivity)
    }

    override fun initRequest() {
        showSwitchViews("app.model.switch")

    }

    /**
     * Sets the second and third cards visible; any exception from the binding access is caught and
     * dropped.
     */
    private fun showSwitchViews(onDataBack: String) {
        try {
            allBinding!!.cardSecond.visibility = View.VISIBLE

            allBinding!!.cardThird.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }
}
