/*
 * Shows one zodiac sign's daily reading. The sign number comes from the launching intent, and the
 * current time comes from TimeProvider. A worker thread scrapes the matching page with Jsoup, and
 * the parsed texts and icons are posted into the binding's labels and image views on the main
 * thread. When AdSwitches has both flags set, the page stays locked, with rowOne shown and
 * scrollContainer swallowing touches, until the first lookAd row holds today's date in date3 and
 * lookFlag3 equal to 1. Tapping signIcon6 loads an interstitial whose close or failure calls
 * fetchFortuneForToday, which writes that record and unlocks the page. Under the same flags a
 * native ad is requested, checked once after a delay and rendered inside rowTwo, and four tab
 * labels switch four panels.
 */
package com.elreza.wmzw.ui.activity

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.dlopt.api.ATAppDownloadListener
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.bumptech.glide.Glide
import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityXingzuoBinding
import com.elreza.wmzw.db.MyDataBase
import com.xiasuhuei321.loadingdialog.view.OooO00o
import app.config2.AdSwitches
import app.login.LogUtil
import zensalio.utils.SelfRenderViewUtil
import app.login.ScreenUtils
import app.login.TimeProvider
import zensalio.util4.StringUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import app.config2.UrlResolver
import org.jsoup.Jsoup

class XingZuoActivity : BaseActivity() {
    /**
     * Written only in the TimeProvider callback of initData, where it is used to build fullUrl.
     */
    private var currentDate: String? = null
    /**
     * Index of the selected tab (0 to 3) for the four panels. It is unrelated to contentIndex,
     * which picks the sign.
     */
    private var astroIndex = 0
    private var contentIndex = 0
    /**
     * initData joins these pieces in a fixed order: baseUrl, contentIndex, dateParam, the
     * formatted day, then typeParam. For example, contentIndex 5 produces a query that ends
     * iAstro=5&astrotime=<day>&iType=0.
     */
    private val dateParam = "&astrotime="
    private val baseUrl = "https://www.ibazi.cn/gratis/astro/daily.php?iAstro="
    private val typeParam = "&iType=0"
    private var fullUrl: String? = null

    private var xingZuoBinding: ActivityXingzuoBinding? = null
    private val dateFetcher1 = TimeProvider()
    /**
     * Filled in initData with astro_1 through astro_12 in order and indexed by contentIndex. Index
     * 0 gives astro_1 and index 11 gives astro_12.
     */
    private val imageIds: MutableList<Int> = ArrayList()
    /**
     * Only initRequest uses this formatter. initData and fetchFortuneForToday build their own with
     * the same yyyy-MM-dd pattern. The date3 check in initRequest relies on fetchFortuneForToday
     * writing text in exactly this pattern.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Set to true in loadNativeBanner when both AdSwitches flags hold, and never set back to
     * false.
     */
    private var showNativeBanner = false

    private var loadingDialog: OooO00o? = null
    /**
     * Replaced with a new ATInterstitial every time loadInterstitialAd runs.
     */
    private var interstitialAd: ATInterstitial? = null
    /**
     * Stays null unless loadNativeBanner passes its AdSwitches check. isNativeAdReady,
     * requestNativeAd and showNativeAd all dereference it with !!, so they must only run after
     * that point.
     */
    private var nativeLoader: ATNative? = null
    /**
     * Holds the ad currently rendered, so the next showNativeAd, hideNativeAd and onDestroy can
     * destroy it.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Called when the native ad's close button is clicked. It releases the ad and collapses
     * rowTwo.
     */
    private fun hideNativeAd() {
        destroyNativeAd()
        xingZuoBinding!!.rowTwo.visibility = View.GONE
    }

    private fun destroyNativeAd() {
        nativeAd?.destory()
    }

    /**
     * Builds a default ATShowConfig with no options set. showNativeAd passes it to getNativeAd.
     */
    private fun buildShowConfig(): ATShowConfig {
        return ATShowConfig.Builder()
            .build()
    }

    override fun initView() {
        // xingZuoBinding is set only here. Every other method dereferences it with !!, so this must run
        // before them.
        xingZuoBinding = mBinding as ActivityXingzuoBinding?
        loadingDialog = OooO00o(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xingzuo
    }

    override fun initData() {
        imageIds.add(R.drawable.astro_1)
        imageIds.add(R.drawable.astro_2)
        imageIds.add(R.drawable.astro_3)
        imageIds.add(R.drawable.astro_4)
        imageIds.add(R.drawable.astro_5)
        imageIds.add(R.drawable.astro_6)
        imageIds.add(R.drawable.astro_7)
        imageIds.add(R.drawable.astro_8)
        imageIds.add(R.drawable.astro_9)
        imageIds.add(R.drawable.astro_10)
        imageIds.add(R.drawable.astro_11)
        imageIds.add(R.drawable.astro_12)
        // Defaults to 0 when the intent has no "index" extra. The value is both the sign number in
        // the request and the position in imageIds, so only 0 to 11 has an icon.
        contentIndex = intent.getIntExtra("index", 0)
        Log.d("ccccccc", "文案 index: " + contentIndex)
        // The scrape waits for the time callback because the request needs the formatted day.
        dateFetcher1.requestTime(object : TimeProvider.TimeListener {
            override fun onTime(timestamp: Long) {
                Log.d("ccccccc", "文案 date: " + timestamp)
                val date = Date(timestamp)
                Log.d("ccccccc", "文案 date1: " + date)
                val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                currentDate = dateFormat.format(date)
                Log.d("ccccccc", "文案 currentDate: " + currentDate)
                fullUrl = baseUrl + contentIndex + dateParam + currentDate + typeParam
                val thread = Thread(Runnable {
                    try {
                        Log.d("ccccccc", "文案 URL: " + fullUrl)
                        // Jsoup's get() blocks on the network, which is why this runs on its own
                        // thread. Any exception here is caught at the outer catch, so the labels
                        // keep their layout values.
                        val document = Jsoup.connect(UrlResolver.resolveUrl(fullUrl)).get()
                        Log.d("ccccccc", "文案 document: " + document)
                        // Icon URLs are taken in document order from each div.gy_right_ystb_ico.
                        // Jsoup's attr gives an empty string when the div has no img with a src.
                        val images = document.select("div.gy_right_ystb_ico")
                        val imageUrls = ArrayList<String?>()
                        for (image in images) {
                            var src = image.select("img").attr("src")
                            imageUrls.add(src)
                        }
                        // Each div.xxk_k1_left_wz01 adds one entry. The block below reads entries
                        // 0 to 8, so nine blocks are expected.
                        val texts = document.select("div.xxk_k1_left_wz01")
                        val contentTexts = ArrayList<String>()
                        for (textb in texts) {
                            var tt = textb.text()
                            contentTexts.add(tt)
                            Log.d("ccccccc", "文案: " + textb.text())
                        }
                        // Views may only be changed on the main thread, so the parsed lists are
                        // handed over here. Both lists are local to the worker thread and are not
                        // modified after this.
                        runOnUiThread {
                            try {
                            // If a list entry or a split part is missing, an
                            // IndexOutOfBoundsException stops the block at that point. It is
                            // caught at the inner catch, so labels set before the failure keep
                            // their text and later ones are left unchanged.
                            xingZuoBinding!!.dataLabel2.text = contentTexts[0]


                            xingZuoBinding!!.dataLabel9.text = contentTexts[2]

                            xingZuoBinding!!.dataLabel16.text = contentTexts[4]

                            xingZuoBinding!!.dataLabel18.text = contentTexts[6]

                            // Entry 1 is split on single spaces into five labels, and
                            // dropLastWhile removes only trailing empty pieces. For example, "a b
                            // c d e " becomes [a, b, c, d, e]. A double space inside the text
                            // would leave an empty piece in the middle and shift the labels.
                            val parts =
                                contentTexts[1].split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            xingZuoBinding!!.dataLabel3.text = parts[0]
                            xingZuoBinding!!.dataLabel4.text = parts[1]
                            xingZuoBinding!!.dataLabel5.text = parts[2]
                            xingZuoBinding!!.dataLabel6.text = parts[3]
                            xingZuoBinding!!.dataLabel7.text = parts[4]


                            // Entry 3 is split on the full-width exclamation mark, which is
                            // removed from the pieces. For example, "A！B！C！D！E！" gives five parts,
                            // because the empty piece after the last mark is dropped.
                            val parts1 =
                                contentTexts[3].split("！".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            xingZuoBinding!!.dataLabel10.text = parts1[0]
                            xingZuoBinding!!.dataLabel11.text = parts1[1]
                            xingZuoBinding!!.dataLabel12.text = parts1[2]
                            xingZuoBinding!!.dataLabel13.text = parts1[3]
                            xingZuoBinding!!.dataLabel14.text = parts1[4]



                            xingZuoBinding!!.dataLabel19.text = contentTexts[7]

                            xingZuoBinding!!.dataLabel20.text = contentTexts[8]

                            // Glide throws when asked to load into a destroyed activity, and this
                            // block can run long after the request began. So the images are
                            // skipped once the activity is gone, while the text labels above are
                            // still set.
                            if (!this@XingZuoActivity.isDestroyed) {
                                xingZuoBinding!!.signIcon7.setImageResource(imageIds.get(contentIndex))
                                // Each src has "http:" put in front of it, so a src that begins
                                // with // becomes a complete http URL.
                                Glide.with(this@XingZuoActivity).load("http:" + imageUrls.get(0))
                                    .into(
                                        xingZuoBinding!!.signIcon1
                                    )
                                Glide.with(this@XingZuoActivity).load("http:" + imageUrls.get(1))
                                    .into(
                                        xingZuoBinding!!.signIcon2
                                    )
                                Glide.with(this@XingZuoActivity).load("http:" + imageUrls.get(2))
                                    .into(
                                        xingZuoBinding!!.signIcon3
                                    )
                                Glide.with(this@XingZuoActivity).load("http:" + imageUrls.get(3))
                                    .into(
                                        xingZuoBinding!!.signIcon4
                                    )


                                // The same first four icon URLs are loaded a second time into
                                // signIcon8 through signIcon11. At least four icon divs are
                                // needed, or the inner catch stops the loads.
                                Glide.with(this@XingZuoActivity).load("http:" + imageUrls.get(0))
                                    .into(
                                        xingZuoBinding!!.signIcon8
                                    )
                                Glide.with(this@XingZuoActivity).load("http:" + imageUrls.get(1))
                                    .into(
                                        xingZuoBinding!!.signIcon9
                                    )
                                Glide.with(this@XingZuoActivity).load("http:" + imageUrls.get(2))
                                    .into(
                                        xingZuoBinding!!.signIcon10
                                    )
                                Glide.with(this@XingZuoActivity).load("http:" + imageUrls.get(3))
                                    .into(
                                        xingZuoBinding!!.signIcon11
                                    )
                            }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
                // The thread is not tracked. It can still finish after the activity closes, which
                // is why the isDestroyed check exists.
                thread.start()
            }
        })
        // Starts straight away, without waiting for the time callback or the scrape. The native ad
        // and the reading load independently.
        loadNativeBanner()
    }

    override fun initListener() {
        // The back icon. It simply finishes the activity.
        xingZuoBinding!!.signIcon5.setOnClickListener{
            finish()
        }

        // Entry point of the unlock path. The OooO00o chain runs on loadingDialog before the
        // interstitial request, and OooO0o is later called on it from the interstitial show, load
        // and load-fail callbacks.
        xingZuoBinding!!.signIcon6.setOnClickListener{
            loadingDialog!!.OooOOoo("加载中...")
                .OooOo0o("加载成功")
                .OooOOOO("加载失败")
                .OooOOOo(true)
                .OooOOo0(OooO00o.OooOO0.SPEED_TWO)
                .OooOoO0()
            loadInterstitialAd()
        }

        // The four tab listeners follow one pattern: show one panel, hide the other three and mark
        // only the tapped label as selected. The astroIndex guard skips the work when the tapped
        // tab is already selected. Because astroIndex starts at 0, the layout's initial state must
        // already match tab 0.
        xingZuoBinding!!.dataLabel1.setOnClickListener {
            if (astroIndex != 0) {
                astroIndex = 0
                xingZuoBinding!!.panelOne.visibility = View.VISIBLE
                xingZuoBinding!!.panelTwo.visibility = View.GONE
                xingZuoBinding!!.panelThree.visibility = View.GONE
                xingZuoBinding!!.panelFour.visibility = View.GONE
                xingZuoBinding!!.dataLabel1.setBackgroundResource(R.drawable.tab_selected)
                xingZuoBinding!!.dataLabel8.setBackgroundResource(R.drawable.tab_unselected)
                xingZuoBinding!!.dataLabel15.setBackgroundResource(R.drawable.tab_unselected)
                xingZuoBinding!!.dataLabel17.setBackgroundResource(R.drawable.tab_unselected)
            }
        }

        xingZuoBinding!!.dataLabel8.setOnClickListener {
            if (astroIndex != 1) {
                astroIndex = 1
                xingZuoBinding!!.panelOne.visibility = View.GONE
                xingZuoBinding!!.panelTwo.visibility = View.VISIBLE
                xingZuoBinding!!.panelThree.visibility = View.GONE
                xingZuoBinding!!.panelFour.visibility = View.GONE
                xingZuoBinding!!.dataLabel8.setBackgroundResource(R.drawable.tab_selected)
                xingZuoBinding!!.dataLabel1.setBackgroundResource(R.drawable.tab_unselected)
                xingZuoBinding!!.dataLabel15.setBackgroundResource(R.drawable.tab_unselected)
                xingZuoBinding!!.dataLabel17.setBackgroundResource(R.drawable.tab_unselected)
            }
        }

        xingZuoBinding!!.dataLabel15.setOnClickListener {
            if (astroIndex != 2) {
                astroIndex = 2
                xingZuoBinding!!.panelOne.visibility = View.GONE
                xingZuoBinding!!.panelTwo.visibility = View.GONE
                xingZuoBinding!!.panelThree.visibility = View.VISIBLE
                xingZuoBinding!!.panelFour.visibility = View.GONE
                xingZuoBinding!!.dataLabel15.setBackgroundResource(R.drawable.tab_selected)
                xingZuoBinding!!.dataLabel1.setBackgroundResource(R.drawable.tab_unselected)
                xingZuoBinding!!.dataLabel8.setBackgroundResource(R.drawable.tab_unselected)
                xingZuoBinding!!.dataLabel17.setBackgroundResource(R.drawable.tab_unselected)
            }
        }

        xingZuoBinding!!.dataLabel17.setOnClickListener {
            if (astroIndex != 3) {
                astroIndex = 3
                xingZuoBinding!!.panelOne.visibility = View.GONE
                xingZuoBinding!!.panelTwo.visibility = View.GONE
                xingZuoBinding!!.panelThree.visibility = View.GONE
                xingZuoBinding!!.panelFour.visibility = View.VISIBLE
                xingZuoBinding!!.dataLabel17.setBackgroundResource(R.drawable.tab_selected)
                xingZuoBinding!!.dataLabel1.setBackgroundResource(R.drawable.tab_unselected)
                xingZuoBinding!!.dataLabel8.setBackgroundResource(R.drawable.tab_unselected)
                xingZuoBinding!!.dataLabel15.setBackgroundResource(R.drawable.tab_unselected)
            }
        }
    }

    override fun initObserver() {
        // The height comes from app.display.ScreenUtils. This is a different class from the
        // app.login ScreenUtils that loadNativeBanner uses for width.
        xingZuoBinding!!.dividerBottom.layoutParams.height = app.display.ScreenUtils.getScreenHeight(this)
    }



    override fun initRequest() {
        var switches = AdSwitches
        // The lock only applies when both flags are true. Any other combination takes the else
        // branch, which never locks the page.
        if (switches.isAdEnabled && switches.isAdFree) {
            dateFetcher1.requestTime(object : TimeProvider.TimeListener {
                override fun onTime(timestamp: Long) {
                    //当前日期
                    val date1 = Date(timestamp)
                    val dateStr = dateFormat.format(date1)
                    LogUtil.debug("==dateStr:" + dateStr)

                    // The database is read on its own thread, and each branch posts its view
                    // changes back with runOnUiThread.
                    Thread {
                        val lookAdDao = MyDataBase.getInstance(this@XingZuoActivity).lookAdDao()
                        // Expects the lookAd table to have at least one row. Only the first row is
                        // used as the unlock record.
                        val entity1 = lookAdDao.getLookAdList().get(0)
                        LogUtil.debugWithTag(localClassName.toString(), "entity:" + entity1)
                        // Unlocks only when date3 matches today's formatted text and lookFlag3 is
                        // 1. A record written on an earlier day fails the match, so the lock comes
                        // back each new day until another unlock.
                        if (StringUtils.equals(
                                entity1.date3,
                                dateStr
                            ) && entity1.lookFlag3 == 1
                        ) {
                            runOnUiThread { xingZuoBinding!!.rowOne.visibility = View.GONE
                            xingZuoBinding!!.scrollContainer
                                .setOnTouchListener(object : View.OnTouchListener {
                                    override fun onTouch(
                                        v: View,
                                        event: MotionEvent
                                    ): Boolean {
                                        // Returning false lets scrollContainer handle touches
                                        // normally, so scrolling works.
                                        return false
                                    }
                                })
                            }
                        } else {
                            runOnUiThread { xingZuoBinding!!.rowOne.visibility = View.VISIBLE
                            xingZuoBinding!!.scrollContainer
                                .setOnTouchListener(object : View.OnTouchListener {
                                    override fun onTouch(
                                        v: View,
                                        event: MotionEvent
                                    ): Boolean {
                                        // Returning true consumes every touch, so scrollContainer
                                        // cannot scroll while rowOne is showing.
                                        return true
                                    }
                                })
                            }
                        }
                    }.start()
                }
            })
        } else {
            // With ads off, the page is shown unlocked and nothing is read from the database.
            xingZuoBinding!!.rowOne.visibility = View.GONE
            xingZuoBinding!!.scrollContainer.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return false
                }
            })
        }
    }

    /**
     * Runs on every signIcon6 tap. Each run calls ATSDK.init again and makes a new ATInterstitial.
     * Any exception during setup is printed and the remaining steps are skipped.
     */
    private fun loadInterstitialAd() {
        try {
            // 激活sdk
            ATSDK.init(this, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY")

            // 创建广告位对象
            interstitialAd = ATInterstitial(this, "YOUR_INTERSTITIAL_PLACEMENT_ID")

            // 设置广告监听器
            interstitialAd!!.setAdListener(object : ATInterstitialListener {
                override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {
                    // 当插屏广告被点击时调用
                    Log.d(
                        TAG,
                        " TopOn SDK onInterstitialAdClicked"
                    )
                }

                override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {
                    // 当插屏广告展示时调用
                    Log.d(TAG, " TopOn SDK onInterstitialAdShow")
                    loadingDialog?.OooO0o()
                }

                override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
                    // 当插屏广告关闭时调用

                    Log.d(
                        TAG, " TopOn SDK onInterstitialAdClose"
                    )
                    // Closing the ad is what grants today's access. fetchFortuneForToday saves the
                    // record and unlocks the page.
                    fetchFortuneForToday()
                }

                override fun onInterstitialAdLoaded() {
                    // 当与广告相关的资源/数据已经加载完全时调用
                    // atInterstitial.isAdReady()返回true时才可以展示广告
                    Log.d(
                        TAG,
                        " TopOn SDK onInterstitialAdLoaded"
                    )
                    // The ad is shown as soon as it loads, but only if isAdReady is true. OooO0o
                    // is called on loadingDialog whether or not the ad is shown.
                    if (interstitialAd!!.isAdReady()) {
                        interstitialAd!!.show(this@XingZuoActivity)
                    }
                    loadingDialog?.OooO0o()
                }

                override fun onInterstitialAdLoadFail(adError: AdError) {
                    // 当与广告相关的资源/数据出现加载失败时调用
                    Log.d(
                        TAG,
                        " TopOn SDK onInterstitialAdLoadFail"
                    )
                    // A failed load also unlocks, so the content is not withheld when no ad is
                    // available.
                    fetchFortuneForToday()
                    loadingDialog?.OooO0o()
                }

                override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {
                    // 当插屏视频样式广告视频素材开始播放时调用
                    Log.d(
                        TAG,
                        " TopOn SDK onInterstitialAdVideoStart"
                    )
                }

                override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {
                    // 当插屏视频样式广告视频素材播放结束时调用
                    Log.d(
                        TAG,
                        " TopOn SDK onInterstitialAdVideoEnd"
                    )
                }

                override fun onInterstitialAdVideoError(adError: AdError) {
                    // 当插屏视频样式广告视频素材播放失败时调用
                    Log.d(
                        TAG,
                        " TopOn SDK onInterstitialAdVideoError"
                    )
                    // A video error also unlocks. fetchFortuneForToday always writes the same date
                    // and flag, so if a close callback follows an error, the row ends up
                    // unchanged.
                    fetchFortuneForToday()
                }
            })

            // 调用load方法请求广告
            interstitialAd!!.load()
        } catch (e: Exception) {
            // 处理异常
            e.printStackTrace()
        }
    }

    //加载原生广告
    private fun loadNativeBanner() {
        LogUtil.debug("isShowNativeBanner0:" + showNativeBanner)
        var switches = AdSwitches
        // This is the only place showNativeBanner is set. With either flag off, no loader is
        // created and nothing below runs.
        if (switches.isAdEnabled && switches.isAdFree) {
            showNativeBanner = true
        }
        LogUtil.debug("isShowNativeBanner:" + showNativeBanner)
        if (showNativeBanner) {
            loadingDialog!!.OooOOoo("加载中...")
                .OooOo0o("加载成功")
                .OooOOOO("加载失败")
                .OooOOOo(true)
                .OooOOo0(OooO00o.OooOO0.SPEED_TWO)
                .OooOoO0()
            ATSDK.init(this, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY")

            // The network listener only calls OooO0o on loadingDialog and logs failures. Showing
            // the ad is left to the delayed check that requestNativeAd schedules.
            nativeLoader = ATNative(this, "YOUR_NATIVE_PLACEMENT_ID",
                object : ATNativeNetworkListener {

                    override fun onNativeAdLoaded() {
                        loadingDialog!!.OooO0o()
                    }

                    override fun onNativeAdLoadFail(adError: AdError) {
                        loadingDialog!!.OooO0o()
                        LogUtil.error("onNativeAdLoadFail, " + adError.fullErrorInfo)
                    }
                }
            )

            // Despite its name, height holds the screen width. i is that width minus the padding
            // on both sides, and the requested height is three quarters of i. For example, a width
            // of 1080 with padding 32 gives i = 1016 and a height of 3048 / 4 = 762, using integer
            // division.
            val height = ScreenUtils.getScreenWidth(this)
            val i = height - this@XingZuoActivity.resources.getDimensionPixelSize(com.chad.library.R.dimen.padding) * 2 //宽
            requestNativeAd(i, i * 3 / 4)
        }
    }


    private fun isNativeAdReady(): Boolean {
        // The result is checkAdStatus().isReady. This needs nativeLoader to be set, so it only
        // works after loadNativeBanner has created it.
        val checkAdStatus = nativeLoader!!.checkAdStatus()
        val isReady = checkAdStatus.isReady
        val adCaches = nativeLoader!!.checkValidAdCaches()
        if (adCaches != null) {
            for (adCache in adCaches) {
            }
        }
        return isReady
    }


    private fun requestNativeAd(width: Int, height: Int) {
        var map: MutableMap<String, Any> = HashMap()
        // The requested size goes to the SDK as local extras under key_width and key_height. It
        // must be set before makeAdRequest.
        map["key_width"] = width
        map["key_height"] = height

        nativeLoader!!.setLocalExtra(map)
        nativeLoader!!.makeAdRequest()
        // The request finishes asynchronously. The only attempt to display it is the single
        // showAdIfReady check posted below, 2500 ms later, so an ad that loads after that is not
        // shown by this code.
        ATNative.entryAdScenario("YOUR_NATIVE_PLACEMENT_ID", "")

        // 延迟等待广告加载
        xingZuoBinding!!.nativeAdView.postDelayed(
            { this.showAdIfReady() },
            2500
        )
    }

    private fun showAdIfReady() {
        // The log calls isNativeAdReady as well, so the status is queried twice per check.
        LogUtil.debug("showAd0 " + isNativeAdReady() + ",mATNative:" + nativeLoader)
        if (isNativeAdReady()) {
            showNativeAd()
        }
    }

    /**
     * Saves today's unlock in the first lookAd row and then unlocks the page. It is called from
     * the interstitial close, load-fail and video-error callbacks.
     */
    private fun fetchFortuneForToday() {
        dateFetcher1.requestTime(object : TimeProvider.TimeListener {
            override fun onTime(timestamp: Long) {
                //当前日期
                val date = Date(timestamp)
                // Uses the same yyyy-MM-dd pattern as the field formatter that initRequest
                // compares against. A different pattern would make the saved date3 never match.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val formattedDate = dateFormat.format(date)
                val thread = Thread {
                    val lookAdDao = MyDataBase.getInstance(this@XingZuoActivity).lookAdDao()
                    // Needs at least one row. The first row is the same record that initRequest
                    // reads.
                    val entity1 = lookAdDao.getLookAdList().get(0)
                    // This stores today's date in date3 and sets lookFlag3, then unlocks the page
                    // for this session on the main thread.
                    entity1.setDate3(formattedDate)
                    entity1.setLookFlag3(1)
                    // Persisting the row means a later opening on the same day finds the match in
                    // initRequest and starts unlocked.
                    lookAdDao.update(entity1)

                    this@XingZuoActivity.runOnUiThread {
                        // Applies the same unlocked state as the matching branch of initRequest:
                        // rowOne hidden and touches passed through to scrollContainer.
                        xingZuoBinding!!.rowOne.visibility = View.GONE
                        xingZuoBinding!!.scrollContainer
                            .setOnTouchListener(object : View.OnTouchListener {
                                override fun onTouch(
                                    v: View,
                                    event: MotionEvent
                                ): Boolean {
                                    return false
                                }
                            })
                    }
                }
                thread.start()
            }
        })
    }


    private fun showNativeAd() {
        LogUtil.debug("showAd " + isNativeAdReady())
        // 每次都新拿一个广告对象来渲染
        val nativeAd1: NativeAd = nativeLoader!!.getNativeAd(this.buildShowConfig())
        //先销毁已存在的广告
        nativeAd?.destory()

        // The new ad is fetched before the old one is destroyed, and only then stored. From here
        // on, hideNativeAd and onDestroy act on the ad now being shown.
        nativeAd = nativeAd1
        nativeAd!!.setNativeEventListener(object : ATNativeEventExListener {
            override fun onAdImpressed(view: ATNativeAdView, adInfo: ATAdInfo) {
            }

            override fun onAdClicked(view: ATNativeAdView, adInfo: ATAdInfo) {
            }

            override fun onAdVideoStart(view: ATNativeAdView) {
            }

            override fun onAdVideoProgress(view: ATNativeAdView, progress: Int) {
            }

            override fun onAdVideoEnd(view: ATNativeAdView) {
            }

            override fun onDeeplinkCallback(
                atNativeAdView: ATNativeAdView,
                adInfo: ATAdInfo,
                isSuccess: Boolean
            ) {
                // The only callback here with a body. It logs the deeplink result.
                Log.i("", "onDeeplinkCallback:" + adInfo + "--status:" + isSuccess)
            }
        })

        nativeAd?.setDislikeCallbackListener(object :
            ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(view: ATNativeAdView, adInfo: ATAdInfo) {
                LogUtil.error("native ad onAdCloseButtonClick")
                // Clicking the close button destroys the ad and collapses rowTwo. Another ad
                // appears only if showNativeAd runs again.
                hideNativeAd()
            }
        })

        // Clears views left by a previous ad before the new one renders into the same container.
        xingZuoBinding!!.nativeAdView.removeAllViews()
        var atNativePrepareInfo: ATNativePrepareInfo? = null
        try {
            // Created inside the try, so it may stay null if construction throws. It is the same
            // object passed to prepare below.
            atNativePrepareInfo = ATNativePrepareExInfo()

            // 是否为模版渲染广告
            if (nativeAd!!.isNativeExpress) {
                // Template ads render straight into nativeAdView, with no self-render view.
                nativeAd!!.renderAdContainer(xingZuoBinding!!.nativeAdView, null)
            } else {
                // 自渲染广告
                val material = nativeAd!!.adMaterial
                // Self-render ads get their material bound into dividerTop through
                // SelfRenderViewUtil along with the prepare info. dividerTop is then handed to
                // renderAdContainer as the custom view.
                SelfRenderViewUtil.bindSelfRenderView(this, material, xingZuoBinding!!.dividerTop, atNativePrepareInfo)

                //自渲染广告调用renderAdContainer进行渲染
                nativeAd!!.renderAdContainer(xingZuoBinding!!.nativeAdView, xingZuoBinding!!.dividerTop)
            }
        } catch (e: java.lang.Exception) {
            // A render failure is only printed. The code still goes on to prepare the ad and make
            // the containers visible.
            e.printStackTrace()
        }

        if (!nativeAd!!.isNativeExpress) {
            // 自渲染下载类广告，设置下载监听
            val interactionType = nativeAd!!.adMaterial.nativeAdInteractionType
            if (interactionType == 1) {
                // ctaView is read from the prepare info filled during rendering. The download
                // listener is attached only when that view exists and is a TextView.
                val ctaView = atNativePrepareInfo!!.ctaView
                if (ctaView != null && ctaView is TextView) {
                    val ctaTextView = ctaView
                    nativeAd!!.setAdDownloadListener(object :
                        ATAppDownloadListener {
                        override fun onDownloadStart(
                            adInfo: ATAdInfo,
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onDownloadUpdate(
                            adInfo: ATAdInfo,
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onDownloadPause(
                            adInfo: ATAdInfo,
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onDownloadFinish(
                            adInfo: ATAdInfo,
                            totalBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onDownloadFail(
                            adInfo: ATAdInfo,
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onInstalled(
                            adInfo: ATAdInfo,
                            fileName: String,
                            appName: String
                        ) {
                        }
                    })
                }
            }
        }


        // prepare runs after rendering, with the same prepare info. Making nativeAdView and rowTwo
        // visible is the last step.
        nativeAd?.prepare(xingZuoBinding!!.nativeAdView, atNativePrepareInfo)
        xingZuoBinding!!.nativeAdView.visibility = View.VISIBLE
        xingZuoBinding!!.rowTwo.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the current ad, then clears the loader's ad, ad-source-status and
        // multiple-loaded listeners. The null check covers the case where loadNativeBanner never
        // created a loader.
        destroyNativeAd()
        if (nativeLoader != null) {
            nativeLoader!!.setAdListener(null)
            nativeLoader!!.setAdSourceStatusListener(null)
            nativeLoader!!.setAdMultipleLoadedListener(null)
        }
    }
}
