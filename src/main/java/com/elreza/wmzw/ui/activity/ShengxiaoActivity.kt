/*
 * Shows the text for one of twelve entries chosen by the "index" intent extra, taken from a web
 * page and placed behind ads. initData picks the image and parses the page on a background thread.
 * It then hands the extracted string lists to ResultTextUpdater on the UI thread and starts the
 * native ad flow. initRequest compares today's date with the first row of the lookAd table to
 * decide whether shengxiaoRelativeLayout1 stays visible and the scroll view swallows touches.
 * Loading, failing or closing an interstitial writes today's date into that row through
 * recordAdDate, which lifts the gate. Four tab views switch which of four content layouts is
 * visible, tracked in type.
 */
package com.elreza.wmzw.ui.activity

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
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
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.elreza.wmzw.R
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityShengxiaoBinding
import com.elreza.wmzw.db.MyDataBase
import com.xiasuhuei321.loadingdialog.view.OooO00o
import app.ads.LookAdEntity
import app.update.checker.DataUtils
import app.config2.AdSwitches
import zensalio.dao.LookAdDao
import zensalio.util4.StringUtils
import app.login.LogUtil
import app.login.ScreenUtils
import zensalio.utils.SelfRenderViewUtil
import zensalio.statusbar.StatusBarUtils
import app.login.TimeProvider
import java.text.SimpleDateFormat
import java.util.Date
import app.config2.UrlResolver
import org.jsoup.Jsoup

/**
 * binding and dialog are assigned in initView. initView must therefore run before initData,
 * initListener, initObserver and initRequest, which all read binding; a lateinit read before that
 * throws.
 */
class ShengxiaoActivity : BaseActivity() {
    private lateinit var binding: ActivityShengxiaoBinding
    /**
     * Nullable, but set in initView; the interstitial callbacks still check it before calling
     * OooO0o.
     */
    private var dialog: OooO00o? = null

    override fun getLayoutId(): Int = R.layout.activity_shengxiao

    override fun initView() {
        binding = mBinding as ActivityShengxiaoBinding
        dialog = OooO00o(this)
    }


    /**
     * Set only when DataUtils.isNotEmpty(number) passes; the fetch thread reads it.
     */
    private var url: String? = null
    /**
     * Drawables in order, so list[i] is the image for the entry requested with sx=i+1.
     */
    private val list: MutableList<Int> = ArrayList<Int>()
    /**
     * Zero-based position from the "index" extra; list[number] needs it in 0..11.
     */
    private var number = 0

    override fun initData() {
        list.add(R.drawable.shengxiao_1)
        list.add(R.drawable.shengxiao_2)
        list.add(R.drawable.shengxiao_3)
        list.add(R.drawable.shengxiao_4)
        list.add(R.drawable.shengxiao_5)
        list.add(R.drawable.shengxiao_6)
        list.add(R.drawable.shengxiao_7)
        list.add(R.drawable.shengxiao_8)
        list.add(R.drawable.shengxiao_9)
        list.add(R.drawable.shengxiao_10)
        list.add(R.drawable.shengxiao_11)
        list.add(R.drawable.shengxiao_12)

        number = getIntent().getIntExtra("index", -1)
        // With index 4, the image is shengxiao_5 and the URL below carries sx=5, because list is
        // zero-based and sx starts at 1.
        binding.shengxiaoImageView3.setImageResource(list[number])

        if (DataUtils.isNotEmpty(number)) {
            url = "https://www.ibazi.cn/gratis/animal/result.php?sx=" + (number + 1) + "&m=0"
            // The fetch runs off the main thread, and results reach the views only through
            // runOnUiThread. Any exception is printed and a failure toast is posted, and the text
            // views keep their inflated text. This includes a NullPointerException from a !! when
            // a block is missing from the page.
            object : Thread() {
                override fun run() {
                    try {
                        val doc = Jsoup.connect(UrlResolver.resolveUrl(url)).get()

                        val yun1 = doc.select("div.yunleft").first()!!

                        // text() on a selection joins the text of every matching span, so several
                        // span.dyun elements still give one string.
                        val currentSx = yun1.select("span.dyun").text()
                        Log.d(TAG, "currentSx=====: $currentSx")

                        // Only the first ul of the first div.leftzde is used. Its li texts become
                        // text_c, one string per item, in page order.
                        val left =
                            doc.select("div.leftzde").first()!!.select("ul").first()!!
                                .select("li")

                        val text_c = ArrayList<String>()
                        for (celement in left) {
                            val text = celement.text()
                            text_c.add(text)
                        }

                        // The > selector keeps only p elements that are direct children of
                        // dd.yueyun. ResultTextUpdater reads only some positions of this list, so
                        // every p counts toward the indexes, even the ones never shown.
                        val month = doc.select("dd.yueyun>p")
                        val text_m = ArrayList<String>()
                        for (element in month) {
                            val row = element.text()
                            text_m.add(row)
                            Log.d("mmmmmmm", "文案:==== " + element.text())
                        }

                        // Spans from all p.huazhong blocks go into one flat list in document
                        // order. A paragraph with an extra span therefore shifts every later
                        // index.
                        val text_h = ArrayList<String>()
                        val hua_zhong = doc.select("p.huazhong")
                        for (huaElement in hua_zhong) {
                            val spanElements = huaElement.select("span")
                            for (span in spanElements) {
                                text_h.add(span.text())
                            }
                        }

                        // These four selects each give one string per table cell, in document
                        // order. A missing class yields an empty list rather than an exception, so
                        // the shortfall only surfaces in ResultTextUpdater.
                        val ai = doc.select("td.aiwenzi")
                        val text_ai = ArrayList<String>()
                        for (aw in ai) {
                            val text = aw.text()
                            text_ai.add(text)
                        }

                        val shi = doc.select("td.shiwenzi")
                        val text_shi = ArrayList<String>()
                        for (sw in shi) {
                            val text = sw.text()
                            text_shi.add(text)
                        }

                        val cai = doc.select("td.caiwenzi")
                        val text_cai = ArrayList<String>()
                        for (cw in cai) {
                            val text = cw.text()
                            text_cai.add(text)
                        }

                        val jian = doc.select("td.jianwenzi")
                        val text_jian = ArrayList<String>()
                        for (jw in jian) {
                            val text = jw.text()
                            text_jian.add(text)
                        }

                        // Only plain string lists cross to the UI thread, and all text views are
                        // set inside this single Runnable.
                        this@ShengxiaoActivity.runOnUiThread(
                            ResultTextUpdater(
                                this@ShengxiaoActivity,
                                currentSx,
                                text_c,
                                text_m,
                                text_h,
                                text_ai,
                                text_shi,
                                text_cai,
                                text_jian
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        this@ShengxiaoActivity.runOnUiThread {
                            Toast.makeText(this@ShengxiaoActivity, "加载失败", Toast.LENGTH_SHORT).show()
                        }
                    }

                }
            }.start()
        }

        // Runs whether or not the fetch was started; useNative does nothing unless both ad
        // switches are on.
        useNative()
    }


    override fun initListener() {
        binding.shengxiaoImageView1.setOnClickListener { finish() }

        // Tabs 01, 06, 11 and 15 map to type 0..3 and to layouts 1..4. Each handler shows only its
        // own layout and gives only its own tab the selected background. A tap on the tab that is
        // already current is ignored through the type check.
        binding.shengxiaoTextView01.setOnClickListener {
            if (type != 0) {
                type = 0
                binding.shengxiaoLinearLayout1.visibility = View.VISIBLE
                binding.shengxiaoLinearLayout2.visibility = View.GONE
                binding.shengxiaoLinearLayout3.visibility = View.GONE
                binding.shengxiaoLinearLayout4.visibility = View.GONE

                binding.shengxiaoTextView01.setBackgroundResource(R.drawable.tab_bg_selected)
                binding.shengxiaoTextView06.setBackgroundResource(R.drawable.tab_bg_normal)
                binding.shengxiaoTextView11.setBackgroundResource(R.drawable.tab_bg_normal)
                binding.shengxiaoTextView15.setBackgroundResource(R.drawable.tab_bg_normal)
            }
        }

        binding.shengxiaoTextView06.setOnClickListener {
            if (type != 1) {
                type = 1
                binding.shengxiaoLinearLayout1.visibility = View.GONE
                binding.shengxiaoLinearLayout2.visibility = View.VISIBLE
                binding.shengxiaoLinearLayout3.visibility = View.GONE
                binding.shengxiaoLinearLayout4.visibility = View.GONE

                binding.shengxiaoTextView01.setBackgroundResource(R.drawable.tab_bg_normal)
                binding.shengxiaoTextView06.setBackgroundResource(R.drawable.tab_bg_selected)
                binding.shengxiaoTextView11.setBackgroundResource(R.drawable.tab_bg_normal)
                binding.shengxiaoTextView15.setBackgroundResource(R.drawable.tab_bg_normal)
            }
        }

        binding.shengxiaoTextView11.setOnClickListener {
            if (type != 2) {
                type = 2
                binding.shengxiaoLinearLayout1.visibility = View.GONE
                binding.shengxiaoLinearLayout2.visibility = View.GONE
                binding.shengxiaoLinearLayout3.visibility = View.VISIBLE
                binding.shengxiaoLinearLayout4.visibility = View.GONE

                binding.shengxiaoTextView01.setBackgroundResource(R.drawable.tab_bg_normal)
                binding.shengxiaoTextView06.setBackgroundResource(R.drawable.tab_bg_normal)
                binding.shengxiaoTextView11.setBackgroundResource(R.drawable.tab_bg_selected)
                binding.shengxiaoTextView15.setBackgroundResource(R.drawable.tab_bg_normal)
            }
        }

        binding.shengxiaoTextView15.setOnClickListener {
            if (type != 3) {
                type = 3
                binding.shengxiaoLinearLayout1.visibility = View.GONE
                binding.shengxiaoLinearLayout2.visibility = View.GONE
                binding.shengxiaoLinearLayout3.visibility = View.GONE
                binding.shengxiaoLinearLayout4.visibility = View.VISIBLE

                binding.shengxiaoTextView01.setBackgroundResource(R.drawable.tab_bg_normal)
                binding.shengxiaoTextView06.setBackgroundResource(R.drawable.tab_bg_normal)
                binding.shengxiaoTextView11.setBackgroundResource(R.drawable.tab_bg_normal)
                binding.shengxiaoTextView15.setBackgroundResource(R.drawable.tab_bg_selected)
            }
        }

        // The dialog chain runs before init_insertAd, so the interstitial callbacks can call
        // OooO0o on the same dialog.
        binding.shengxiaoImageView2.setOnClickListener {
            dialog!!.OooOOoo("加载中...")
                .OooOo0o("加载成功")
                .OooOOOO("加载失败")
                .OooOOOo(true)
                .OooOOo0(OooO00o.OooOO0.SPEED_TWO)
                .OooOoO0()
            init_insertAd()
        }
    }

    override fun initObserver() {
        // shengxiaoView2 takes the status bar height in pixels. For example, a 24dp bar at 3x
        // density gives 72.
        val stateBarHeight: Int = StatusBarUtils.getStatusBarHeight(this)
        val lp: ViewGroup.LayoutParams = binding.shengxiaoView2.getLayoutParams()
        lp.height = stateBarHeight
    }

    override fun initRequest() {
        // Same condition as useNative: the gate only applies when both switches are on.
        val isOpenFlag: Boolean = AdSwitches.isAdEnabled() && AdSwitches.isAdFree()
        LogUtil.debug("isOpenFlag:$isOpenFlag")

        if (isOpenFlag) {
            // The timestamp from timeProvider is formatted with dateFormat. recordAdDate writes
            // with the same yyyy-MM-dd pattern, so both strings are equal on the same day.
            timeProvider.requestTime(object : TimeProvider.TimeListener {
                override fun onTime(timestamp: Long) {
                    val date = Date(timestamp)
                    val dateText: String = dateFormat.format(date)

                    // The database read runs on its own thread, not on the thread that delivered
                    // the time.
                    Thread(AdDateCheckRunnable(this@ShengxiaoActivity, dateText)).start()
                }
            })
        } else {
            // With ads off, the gate layout is hidden and touches reach the scroll view as normal.
            binding.shengxiaoRelativeLayout1.visibility = View.GONE
            binding.shengxiaoScrollView.setOnTouchListener(DefaultPassTouchListener())
        }
    }

    private class AdDateCheckRunnable(
        private val activity: ShengxiaoActivity,
        private val dateText: String
    ) : Runnable {
        override fun run() {
            val lookAdDao: LookAdDao = MyDataBase.getInstance(activity).lookAdDao()
            // Needs at least one row, and only the first row is read; an empty list throws here on
            // this worker thread.
            val lookAdEntity: LookAdEntity = lookAdDao.getLookAdList()[0]
            // The gate is lifted only if date2 equals today's text and lookFlag2 is 1. A row from
            // an earlier day, or lookFlag2 of 0, keeps the gate up.
            if (StringUtils.equals(lookAdEntity.date2, dateText) && lookAdEntity.lookFlag2 == 1) {
                // Ad already watched on this date: hide the layout and let touches through
                activity.runOnUiThread(HideLoadingRunnable(activity))
                activity.binding.shengxiaoScrollView.setOnTouchListener(PassTouchListener())
            } else {
                // No ad watched on this date: show the layout and consume touches
                activity.runOnUiThread(ShowLoadingRunnable(activity))
                activity.binding.shengxiaoScrollView.setOnTouchListener(ConsumeTouchListener())
            }
        }

        private class HideLoadingRunnable(private val activity: ShengxiaoActivity) : Runnable {
            override fun run() {
                activity.binding.shengxiaoRelativeLayout1.visibility = View.GONE
            }
        }

        private class ShowLoadingRunnable(private val activity: ShengxiaoActivity) : Runnable {
            override fun run() {
                activity.binding.shengxiaoRelativeLayout1.visibility = View.VISIBLE
            }
        }

        /**
         * Returning false leaves touch handling to the scroll view, so it scrolls again.
         */
        private class PassTouchListener : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return false
            }
        }

        /**
         * Returning true swallows every touch, so the scroll view cannot scroll while the gate is
         * shown.
         */
        private class ConsumeTouchListener : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return true
            }
        }
    }


// TopOn Ad Variables
    private lateinit var mATInterstitial: ATInterstitial
    /**
     * Assigned only in useNative. The !! reads in loadNativeAd, isNativeAdReady and showNativeAd
     * are all reached through loadNativeAd, which runs after that assignment.
     */
    private var mATNative: ATNative? = null
    /**
     * The ad currently placed in the container; replaced in showNativeAd, destroyed on dislike and
     * in onDestroy.
     */
    private var mNativeAd: NativeAd? = null

    /**
     * Day-level text: any time on one calendar day formats to the same string, so one recorded ad
     * covers that whole day.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    private val timeProvider: TimeProvider = TimeProvider()

    /**
     * Current tab, 0..3. It starts at 0, so a first tap on tab 01 does nothing.
     */
    private var type = 0
    /**
     * Becomes true only when both ad switches are on, and nothing sets it back to false.
     */
    private var us = false

    // 判断广告是否获取成功
    private fun isNativeAdReady(): Boolean {
        // The result comes from checkAdStatus alone; reading the cache list does not change it.
        val isReady: Boolean = mATNative!!.checkAdStatus().isReady

        val atAdInfos: List<ATAdInfo>? = mATNative!!.checkValidAdCaches()
        if (atAdInfos != null) {
            for (atAdInfo in atAdInfos) {
            }
        }

        return isReady
    }

    /**
     * Used by the dislike close button: it frees the ad and hides its outer layout.
     */
    private fun hideAd() {
        destroyNativeAd()
        binding.shengxiaoRelativeLayout2.visibility = View.GONE
    }

    private fun destroyNativeAd() {
        // Does nothing while no ad has been shown.
        mNativeAd?.destory()
    }

    private fun createShowConfig(): ATShowConfig {
        return ATShowConfig.Builder().build()
    }

    /**
     * Each call sets up the SDK and builds a new interstitial, so every tap on shengxiaoImageView2
     * starts a fresh load.
     */
    private fun init_insertAd() {
        try {
            ATSDK.init(
                this,
                "YOUR_TOPON_APP_ID",
                "YOUR_TOPON_APP_KEY"
            )

            mATInterstitial = ATInterstitial(this, "YOUR_INTERSTITIAL_PLACEMENT_ID")
            mATInterstitial.setAdListener(object : ATInterstitialListener {
                override fun onInterstitialAdLoaded() {
                    Log.d(TAG, " TopOn SDK onInterstitialAdLoaded")
                    // The ad is shown right after loading only when isAdReady confirms it; the
                    // dialog is released either way.
                    if (mATInterstitial.isAdReady) {
                        mATInterstitial.show(this@ShengxiaoActivity)
                    }
                    if (dialog != null) {
                        dialog!!.OooO0o()
                    }
                }

                override fun onInterstitialAdLoadFail(adError: AdError) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdLoadFail：$adError")
                    if (dialog != null) {
                        dialog!!.OooO0o()
                    }
                    // A failed load also records the date and lifts the gate, as do a close and a
                    // video error.
                    recordAdDate()
                }

                override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdClicked")
                }

                override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdShow")
                    if (dialog != null) {
                        dialog!!.OooO0o()
                    }
                }

                override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdClose")
                    recordAdDate()
                    if (dialog != null) {
                        dialog!!.OooO0o()
                    }
                }

                override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdVideoStart")
                }

                override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdVideoEnd")
                }

                override fun onInterstitialAdVideoError(adError: AdError) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdVideoError")
                    recordAdDate()
                }
            })
            // Exceptions from setup or load are printed and not rethrown.
            mATInterstitial.load()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The pattern must stay equal to dateFormat's, because AdDateCheckRunnable compares the stored
     * text with today's text exactly.
     */
    private fun recordAdDate() {
        timeProvider.requestTime(object : TimeProvider.TimeListener {
            override fun onTime(timestamp: Long) {
                val date = Date(timestamp)
                val dateText: String = SimpleDateFormat("yyyy-MM-dd").format(date)

                Thread(AdDateRecordRunnable(this@ShengxiaoActivity, dateText)).start()
            }
        })
    }

    private class AdDateRecordRunnable(
        private val activity: ShengxiaoActivity,
        private val dateText: String
    ) : Runnable {
        /**
         * Overwrites date2 and sets lookFlag2 on the first row. It then hides the gate and
         * restores scrolling on the UI thread.
         */
        override fun run() {
            val lookAdDao: LookAdDao = MyDataBase.getInstance(activity).lookAdDao()
            // Same single-row rule as AdDateCheckRunnable: an empty table throws here.
            val lookAdEntity: LookAdEntity = lookAdDao.getLookAdList()[0]
            lookAdEntity.setDate2(dateText)
            lookAdEntity.setLookFlag2(1)
            // The row is written before the gate is hidden, so a later check reads the same state
            // the user sees.
            lookAdDao.update(lookAdEntity)

            activity.runOnUiThread(NativeAdHideRunnable(activity))
        }

        private class NativeAdHideRunnable(private val activity: ShengxiaoActivity) : Runnable {
            override fun run() {
                activity.binding.shengxiaoRelativeLayout1.visibility = View.GONE
                activity.binding.shengxiaoScrollView.setOnTouchListener(NativePassTouchListener())
            }

            /**
             * Returns false like PassTouchListener and DefaultPassTouchListener, giving the scroll
             * view its touches back.
             */
            private class NativePassTouchListener : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return false
                }
            }
        }
    }

    /**
     * Runs once, 2500 ms after the request. Readiness is queried twice, once for the log and once
     * for the decision.
     */
    private fun showNativeAdIfReady() {
        LogUtil.debug("showAd0 " + isNativeAdReady() + ",mATNative:" + mATNative)
        if (isNativeAdReady()) {
            showNativeAd()
        }
    }

    /**
     * Only acts when us is true. The dialog is configured and the SDK set up before the native
     * request, and both load callbacks call OooO0o on the dialog.
     */
    private fun useNative() {
        val isOpenFlag: Boolean = AdSwitches.isAdEnabled() && AdSwitches.isAdFree()
        if (isOpenFlag) {
            us = true
        }

        if (us) {
            dialog!!.OooOOoo("加载中...")
                .OooOo0o("加载成功")
                .OooOOOO("加载失败")
                .OooOOOo(true)
                .OooOOo0(OooO00o.OooOO0.SPEED_TWO)
                .OooOoO0()
            ATSDK.init(
                this,
                "YOUR_TOPON_APP_ID",
                "YOUR_TOPON_APP_KEY"
            )
            mATNative = ATNative(this, "YOUR_NATIVE_PLACEMENT_ID", object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    dialog!!.OooO0o()
                }

                override fun onNativeAdLoadFail(adError: AdError) {
                    dialog!!.OooO0o()
                    LogUtil.info("onNativeAdLoadFail, " + adError.fullErrorInfo)
                }
            })


            // The width is the screen width minus one dimension on each side, and the height keeps
            // 3:4 with integer division. A 1080px screen with a 32px dimension gives width 1016
            // and height 762.
            val width: Int = ScreenUtils.getScreenWidth(this) -
                    resources.getDimensionPixelSize(com.chad.library.R.dimen.OooO00o) * 2

            val height: Int = width * 3 / 4

            loadNativeAd(width, height)
        }
    }

    private fun loadNativeAd(width: Int, height: Int) {
        val localExtras: MutableMap<String, Any> =
            HashMap()
        // These extras carry the pixel size from useNative into the ad request.
        localExtras.put("key_width", width)
        localExtras.put("key_height", height)
        mATNative!!.setLocalExtra(localExtras)
        mATNative!!.makeAdRequest()
        ATNative.entryAdScenario("YOUR_NATIVE_PLACEMENT_ID", "")

        // This is a single delayed check, not a callback. An ad that becomes ready after 2500 ms
        // is not shown by this path, and onNativeAdLoaded only releases the dialog.
        binding.shengxiaoNativeAdView.postDelayed(
            { showNativeAdIfReady() },
            2500
        )
    }

    private fun showNativeAd() {
        LogUtil.debug("showAd " + isNativeAdReady())
        //获取信息流广告数据
        val nativeAd: NativeAd = mATNative!!.getNativeAd(createShowConfig())
        if (mNativeAd != null) {
            mNativeAd!!.destory()
        }
        mNativeAd = nativeAd
        mNativeAd!!.setNativeEventListener(NativeAdEventListener())
        mNativeAd?.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(view: ATNativeAdView, entity: ATAdInfo) {
                LogUtil.info("native ad onAdCloseButtonClick")
                hideAd()
            }
        })

        // The container is emptied so the new ad's views don't stack on an old one's.
        binding.shengxiaoNativeAdView.removeAllViews()

        //准备素材信息
        var mATNativePrepareInfo: ATNativePrepareInfo? = null

        try {
            // The prepare info is created before the branch, so both paths pass the same object to
            // prepare below. Only the self-render path fills it, through bindSelfRenderView.
            mATNativePrepareInfo = ATNativePrepareExInfo()
            // Express ads render into the container alone. Self-rendered ads are first bound to
            // shengxiaoView1 from their material, and that view is passed to renderAdContainer.
            if (mNativeAd!!.isNativeExpress) { //模版渲染
                //Start rendering template ads.
                mNativeAd!!.renderAdContainer(binding.shengxiaoNativeAdView, null)
            } else { //自渲染
                val atNativeMaterial: ATNativeMaterial = mNativeAd!!.getAdMaterial()
                //Start creating native ads.
                SelfRenderViewUtil.bindSelfRenderView(this, atNativeMaterial, binding.shengxiaoView1, mATNativePrepareInfo)

                mNativeAd!!.renderAdContainer(binding.shengxiaoNativeAdView, binding.shengxiaoView1)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        //监听广告下载状态
        if (!mNativeAd!!.isNativeExpress) {
            // 1: download-type interaction
            if (mNativeAd!!.getAdMaterial().nativeAdInteractionType == 1) {
                if (mATNativePrepareInfo!!.ctaView != null && mATNativePrepareInfo.ctaView is TextView) {
                    val btn: TextView = mATNativePrepareInfo.ctaView as TextView
                    mNativeAd!!.setAdDownloadListener(AppDownloadListener())
                }
            }
        }

        //准备展示Native广告
        if (mNativeAd != null) {
            //设置广告外层容器和准备好的交互View信息
            mNativeAd!!.prepare(binding.shengxiaoNativeAdView, mATNativePrepareInfo)
        }

        // Both the ad view and its outer layout are made visible; hideAd later hides only the
        // outer one.
        binding.shengxiaoNativeAdView.visibility = View.VISIBLE

        binding.shengxiaoRelativeLayout2.visibility = View.VISIBLE



    }

    /**
     * Only deeplink results are logged; every other event is ignored.
     */
    private class NativeAdEventListener : ATNativeEventExListener {
        override fun onAdImpressed(
            view: ATNativeAdView,
            entity: ATAdInfo
        ) {
        }

        override fun onAdClicked(
            view: ATNativeAdView,
            entity: ATAdInfo
        ) {
        }

        override fun onAdVideoStart(view: ATNativeAdView) {
        }

        override fun onAdVideoEnd(view: ATNativeAdView) {
        }

        override fun onAdVideoProgress(view: ATNativeAdView, i: Int) {
        }

        override fun onDeeplinkCallback(
            view: ATNativeAdView,
            adInfo: ATAdInfo,
            isDeeplinkSuccess: Boolean
        ) {
            Log.i(
                "",
                "onDeeplinkCallback:" + adInfo.toString() + "--status:" + isDeeplinkSuccess
            )
        }
    }


    /**
     * Every download callback is empty, so attaching this listener only registers for the events.
     */
    private class AppDownloadListener : ATAppDownloadListener {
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

        override fun onInstalled(adInfo: ATAdInfo, fileName: String, appName: String) {
        }
    }

    /**
     * Frees the shown ad and clears three listeners on mATNative; the interstitial is left alone
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyNativeAd()

        if (mATNative != null) {
            mATNative!!.setAdListener(null)
            mATNative!!.setAdSourceStatusListener(null)
            mATNative!!.setAdMultipleLoadedListener(null)
        }
    }

    /**
     * Used when ads are off: returning false keeps scrolling as normal.
     */
    private class DefaultPassTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return false
        }
    }

    /**
     * Runs on the UI thread after the page is parsed. Every list is read by fixed index, so the
     * page must yield at least 4 text_c, 33 text_m, 11 text_h, 12 text_ai, 10 text_shi, 5 text_cai
     * and 4 text_jian entries. A shorter list throws IndexOutOfBoundsException here, which is
     * logged; the views set before it keep their new text.
     */
    private class ResultTextUpdater(
        private val activity: ShengxiaoActivity, private val currentSx: String, private val text_c: List<String>,
        private val text_m: List<String>, private val text_h: List<String>, private val text_ai: List<String>,
        private val text_shi: List<String>, private val text_cai: List<String>, private val text_jian: List<String>
    ) : Runnable {
        override fun run() {
            try {
            activity.binding.shengxiaoTextView21.text = currentSx
            // The same four text_c entries also fill views 02, 07, 12 and 16 below.
            activity.binding.shengxiaoTextView64.text = text_c[0]
            activity.binding.shengxiaoTextView65.text = text_c[1]
            activity.binding.shengxiaoTextView66.text = text_c[2]
            activity.binding.shengxiaoTextView67.text = text_c[3]

            activity.binding.shengxiaoTextView02.text = text_c[0]
            activity.binding.shengxiaoTextView07.text = text_c[1]
            activity.binding.shengxiaoTextView12.text = text_c[2]
            activity.binding.shengxiaoTextView16.text = text_c[3]

            // Only positions 2, 4, 6, 12, 14, 16, 22, 23 and 29 to 32 of text_m are shown. The
            // highest, 32, sets the 33-entry minimum.
            activity.binding.shengxiaoTextView03.text = text_m[2]
            activity.binding.shengxiaoTextView04.text = text_m[4]
            activity.binding.shengxiaoTextView05.text = text_m[6]
            activity.binding.shengxiaoTextView08.text = text_m[12]
            activity.binding.shengxiaoTextView09.text = text_m[14]
            activity.binding.shengxiaoTextView10.text = text_m[16]
            activity.binding.shengxiaoTextView13.text = text_m[22]
            activity.binding.shengxiaoTextView14.text = text_m[23]
            activity.binding.shengxiaoTextView17.text = text_m[29]
            activity.binding.shengxiaoTextView18.text = text_m[30]
            activity.binding.shengxiaoTextView19.text = text_m[31]
            activity.binding.shengxiaoTextView20.text = text_m[32]

            // text_h is used in order: entries 0..10 go to views 22..32.
            activity.binding.shengxiaoTextView22.text = text_h[0]
            activity.binding.shengxiaoTextView23.text = text_h[1]
            activity.binding.shengxiaoTextView24.text = text_h[2]
            activity.binding.shengxiaoTextView25.text = text_h[3]
            activity.binding.shengxiaoTextView26.text = text_h[4]
            activity.binding.shengxiaoTextView27.text = text_h[5]
            activity.binding.shengxiaoTextView28.text = text_h[6]
            activity.binding.shengxiaoTextView29.text = text_h[7]
            activity.binding.shengxiaoTextView30.text = text_h[8]
            activity.binding.shengxiaoTextView31.text = text_h[9]
            activity.binding.shengxiaoTextView32.text = text_h[10]

            activity.binding.shengxiaoTextView33.text = text_ai[0]
            activity.binding.shengxiaoTextView34.text = text_ai[1]
            activity.binding.shengxiaoTextView35.text = text_ai[2]
            activity.binding.shengxiaoTextView36.text = text_ai[3]
            activity.binding.shengxiaoTextView37.text = text_ai[4]
            activity.binding.shengxiaoTextView38.text = text_ai[5]
            activity.binding.shengxiaoTextView39.text = text_ai[6]
            activity.binding.shengxiaoTextView40.text = text_ai[7]
            activity.binding.shengxiaoTextView41.text = text_ai[8]
            activity.binding.shengxiaoTextView42.text = text_ai[9]
            activity.binding.shengxiaoTextView43.text = text_ai[10]
            activity.binding.shengxiaoTextView44.text = text_ai[11]

            activity.binding.shengxiaoTextView45.text = text_shi[0]
            activity.binding.shengxiaoTextView46.text = text_shi[1]
            activity.binding.shengxiaoTextView47.text = text_shi[2]
            activity.binding.shengxiaoTextView48.text = text_shi[3]
            activity.binding.shengxiaoTextView49.text = text_shi[4]
            activity.binding.shengxiaoTextView50.text = text_shi[5]
            activity.binding.shengxiaoTextView51.text = text_shi[6]
            activity.binding.shengxiaoTextView52.text = text_shi[7]
            activity.binding.shengxiaoTextView53.text = text_shi[8]
            activity.binding.shengxiaoTextView54.text = text_shi[9]

            // text_cai is used in order: entries 0..4 go to views 55..59, so five cells are
            // needed.
            activity.binding.shengxiaoTextView55.text = text_cai[0]
            activity.binding.shengxiaoTextView56.text = text_cai[1]
            activity.binding.shengxiaoTextView57.text = text_cai[2]
            activity.binding.shengxiaoTextView58.text = text_cai[3]
            activity.binding.shengxiaoTextView59.text = text_cai[4]

            activity.binding.shengxiaoTextView60.text = text_jian[0]
            activity.binding.shengxiaoTextView61.text = text_jian[1]
            activity.binding.shengxiaoTextView62.text = text_jian[2]
            activity.binding.shengxiaoTextView63.text = text_jian[3]
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }


}
