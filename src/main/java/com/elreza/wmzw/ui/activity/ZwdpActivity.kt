/*
 * Shows a chart reading for the birth data passed in as a BannerItem extra. initData builds a
 * query URL from that data, fetchFortuneList downloads and parses the HTML page on a worker
 * thread, and bindResultLists writes the texts into the views. A horizontal list of six tabs
 * rebuilds the URL with the tapped tab's number, switches which section is visible and fetches one
 * table of detail. When both AdSwitches checks pass, a native ad is requested for the bottom area,
 * and topLayout stays shown with scrollView touches consumed until the first LookAd row holds
 * today's date with lookFlag1 set to 1. Tapping backImage loads an interstitial whose close, load
 * failure or video error calls syncDate, which writes that row and unlocks the content.
 */
package com.elreza.wmzw.ui.activity

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elreza.wmzw.R
import com.elreza.wmzw.adapter.ZwdpAdapter
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.bean.ZwdpBean
import com.elreza.wmzw.databinding.ActivityZwdpBinding
import com.elreza.wmzw.db.MyDataBase
import com.xiasuhuei321.loadingdialog.view.OooO00o
import org.jsoup.Jsoup
import app.config2.UrlResolver
import zensalio.util4.CollectionUtils
import app.config2.AdSwitches
import zensalio.dao.LookAdDao
import app.ads.BannerItem
import com.chad.library.adapter.base.listener.OnItemClickListener
import zensalio.util4.StringUtils
import zensalio.statusbar.StatusBarUtils
import app.login.LogUtil
import zensalio.utils.SelfRenderViewUtil
import app.login.ScreenUtils
import app.login.TimeProvider
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date

// 紫微斗数，命宫分析
class ZwdpActivity : BaseActivity() {
    /**
     * Set in initView by casting the base class binding. Every view access below goes through it,
     * so a hook that touches views before initView has run throws because the property is
     * lateinit.
     */
    private lateinit var zwdpBinding: ActivityZwdpBinding
    /**
     * Created in initView. initAds and the backImage click configure and show it through the
     * builder chain, and the ad callbacks call OooO0o on it.
     */
    private var loadingDialog: OooO00o? = null
    /**
     * Assigned only inside initInterstitialAd, so the listener callbacks that read it can rely on
     * it being set.
     */
    private lateinit var interstitialAd: ATInterstitial
    /**
     * Becomes true only when both AdSwitches checks return true in initAds, and nothing here sets
     * it back to false.
     */
    private var adEnabled = false
    /**
     * Stays null until initAds creates it. loadNativeAd, isNativeAdReady and showNativeAd
     * dereference it with !!, so they only run on the adEnabled path.
     */
    private var nativeAdLoader: ATNative? = null
    /**
     * Holds the native ad currently on screen. showNativeAd destroys the previous one before
     * storing a new one, and destroyNativeAd releases it on close or destroy.
     */
    private var nativeAd: NativeAd? = null
    /**
     * These birth fields are filled from the bean in initData. hour is the parsed hour with no
     * leading zero, while year, month and day are the raw parts of the date string.
     */
    private var hour: String? = null
    private var day: String? = null
    private var month: String? = null
    private var year: String? = null
    private lateinit var adapter: ZwdpAdapter
    /**
     * Holds the six tab items added in initRequest. The item click handler rewrites every item's
     * choose flag so that only the tapped one is true.
     */
    private val zwdpList: MutableList<ZwdpBean> = ArrayList()
    private var bean: BannerItem? = null
    /**
     * The pieces from here through nickParam are concatenated in a fixed order: base, resultPrefix
     * plus selectedIndex, then the year, month, day, hour, sex and nickname parameters.
     */
    private val baseUrl: String = "https://www.ibazi.cn/gratis/rshndzwmp/"
    private val resultPrefix: String = "result0"
    private val yearParam: String = ".php?iYear="
    private val monthParam: String = "&iMonth="
    private val dayParam: String = "&iDay="
    private val hourParam: String = "&iHour="
    private var sex: String? = null
    private val sexParam: String = "&iSex="
    private var nickname: String? = null
    private val nickParam: String = "&NickData="
    /**
     * Rebuilt whenever selectedIndex changes. fetchFortuneList reads this field on its worker
     * thread, while fetchDetailByIndex copies it before starting its thread.
     */
    private lateinit var fullUrl: String
    /**
     * Holds the tab number placed in the URL. It starts at "1" and becomes position + 1 on a tap,
     * so the six tabs map to 1 through 6.
     */
    private var selectedIndex: String = "1"

    /**
     * Kotlin's toString on a null String? gives "null", so a missing sex or nickname is sent as
     * that word. Other values are form-encoded as UTF-8, for example a space becomes "+" and each
     * non-ASCII character becomes percent-escaped bytes.
     */
    private fun encodeParam(value: String?): String {
        return URLEncoder.encode(value.toString(), "UTF-8")
    }

    /**
     * Initialises the ad SDK, creates the interstitial, attaches the listener and starts loading.
     * The ad is shown from the loaded callback. Any exception during setup is printed and
     * swallowed, and the loading dialog shown by the click handler is not touched here.
     */
    private fun initInterstitialAd() {
        try {
            ATSDK.init(
                this,
                "YOUR_TOPON_APP_ID",
                "YOUR_TOPON_APP_KEY"
            )
            interstitialAd = ATInterstitial(this, "YOUR_INTERSTITIAL_PLACEMENT_ID")
            interstitialAd.setAdListener(object : ATInterstitialListener {
                override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {
                    Log.d(tag, " TopOn SDK onInterstitialAdClicked")
                }

                // Every ending path (close, load failure, video error) calls syncDate and then
                // OooO0o on the dialog. The content therefore unlocks for the day whether or not
                // an ad was actually watched to the end.
                override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
                    Log.d(tag, " TopOn SDK onInterstitialAdClose")
                    syncDate()
                    if (loadingDialog != null) {
                        loadingDialog!!.OooO0o()
                    }
                }

                override fun onInterstitialAdLoadFail(adError: AdError) {
                    Log.d(tag, " TopOn SDK onInterstitialAdLoadFail")
                    syncDate()
                    if (loadingDialog != null) {
                        loadingDialog!!.OooO0o()
                    }
                }

                // The ad is shown at once only if isAdReady reports true. If it does not, this
                // listener never shows it.
                override fun onInterstitialAdLoaded() {
                    Log.d(tag, " TopOn SDK onInterstitialAdLoaded")
                    if (interstitialAd.isAdReady()) {
                        interstitialAd.show(this@ZwdpActivity)
                    }
                    if (loadingDialog != null) {
                        loadingDialog!!.OooO0o()
                    }
                }

                override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {
                    Log.d(tag, " TopOn SDK onInterstitialAdShow")
                }

                override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {
                    Log.d(tag, " TopOn SDK onInterstitialAdVideoEnd")
                }

                // A video error is handled like a close: the day is recorded and the content
                // unlocked.
                override fun onInterstitialAdVideoError(adError: AdError) {
                    Log.d(tag, " TopOn SDK onInterstitialAdVideoError")
                    syncDate()
                    if (loadingDialog != null) {
                        loadingDialog!!.OooO0o()
                    }
                }

                override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {
                    Log.d(tag, " TopOn SDK onInterstitialAdVideoStart")
                }
            })
            interstitialAd.load()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the SDK's destory spelling. It does nothing when no native ad has been shown yet.
     */
    private fun destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd!!.destory()
        }
    }

    /**
     * Called from the native ad's close button. It releases the ad and collapses the bottom area
     * that showNativeAd made visible.
     */
    private fun resetAdArea() {
        destroyNativeAd()
        zwdpBinding.bottomLayout.setVisibility(View.GONE)
    }

    /**
     * Builds a show config with no options set. showNativeAd passes it to getNativeAd.
     */
    private fun buildShowConfig(): ATShowConfig {
        val showConfig: ATShowConfig =
            ATShowConfig.Builder()
                .build()
        return showConfig
    }

    /**
     * Passes the wanted ad size through local extras, requests an ad, and then checks readiness
     * exactly once after 2500 ms. If the ad is not ready by then it is never shown, because
     * onNativeAdLoaded does nothing but call OooO0o on the dialog.
     */
    private fun loadNativeAd(widthPixels: Int, heightPixels: Int) {
        val localExtra: MutableMap<String, Any?> = HashMap<String, Any?>()
        localExtra.put("key_width", widthPixels)
        localExtra.put("key_height", heightPixels)
        nativeAdLoader!!.setLocalExtra(localExtra)
        nativeAdLoader!!.makeAdRequest()
        // Reports entry to the ad scenario for the same placement id used in initAds, with an
        // empty second argument.
        ATNative.entryAdScenario("YOUR_NATIVE_PLACEMENT_ID", "")
        // The delayed Runnable is posted through a view, so the readiness check and showNativeAd
        // run on the main thread.
        zwdpBinding.nativeAdView.postDelayed(Runnable {
            LogUtil.debug("showAd0 " + isNativeAdReady + ",mATNative:" + nativeAdLoader)
            if (isNativeAdReady) {
                showNativeAd()
            }
        }, 2500)
    }

    /**
     * Fetches the page for the current URL and parses its sixth table (index 5). If the page has
     * five tables or fewer, it returns silently and leaves the views unchanged.
     */
    private fun fetchDetailByIndex(index: Int) {
        // Copying the field before the thread starts means a later tap that rebuilds fullUrl
        // cannot change the page this request loads.
        val url = fullUrl
        Thread(object : Runnable {
            override fun run() {
                try {
                    val doc = Jsoup.connect(UrlResolver.resolveUrl(url)).get()
                    val tables = doc.select("table")
                    if (tables.size <= 5) {
                        return
                    }
                    val targetTable = tables.get(5)

                    // span is the joined text of every span.ti03 element in the table. Each
                    // td.tx02 cell's text becomes one list entry, in document order.
                    val span = targetTable.select("span.ti03").text()
                    Log.d("xxxxxxx", "span======= $span")
                    val ownTextList: MutableList<String> = ArrayList()
                    for (cell in targetTable.select("td.tx02")) {
                        ownTextList.add(cell.text())
                    }
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            // With no cells, nothing changes, not even the heading in extraText7.
                            // Each branch also needs a minimum cell count: 3 for index 1, 4 for
                            // indices 2 to 4, and 2 for index 5. With fewer cells, only the
                            // heading is written.
                            if (CollectionUtils.isNotEmpty(ownTextList)) {
                                // index is the tapped position, while the URL used position + 1.
                                // For example, tapping the second tab gives position 1, fetches
                                // result02.php, and this branch fills extraText4 to extraText6.
                                // Index 0 and values above 5 match no branch.
                                if (index == 1) {
                                    zwdpBinding.extraText7.setText("你的命宫主星:" + span)
                                    if (ownTextList.size >= 3) {
                                        zwdpBinding.extraText4.setText(ownTextList.get(0))
                                        zwdpBinding.extraText5.setText(ownTextList.get(1))
                                        zwdpBinding.extraText6.setText(ownTextList.get(2))
                                    }
                                } else if (index == 2) {
                                    zwdpBinding.extraText7.setText("你的夫妻宫主星:" + span)
                                    if (ownTextList.size >= 4) {
                                        zwdpBinding.extraText12.setText(ownTextList.get(0))
                                        zwdpBinding.extraText13.setText(ownTextList.get(1))
                                        zwdpBinding.extraText14.setText(ownTextList.get(2))
                                        zwdpBinding.extraText15.setText(ownTextList.get(3))
                                    }
                                } else if (index == 3) {
                                    zwdpBinding.extraText7.setText("你的事业宫主星:" + span)
                                    if (ownTextList.size >= 4) {
                                        zwdpBinding.extraText8.setText(ownTextList.get(0))
                                        zwdpBinding.extraText9.setText(ownTextList.get(1))
                                        zwdpBinding.extraText10.setText(ownTextList.get(2))
                                        zwdpBinding.extraText11.setText(ownTextList.get(3))
                                    }
                                } else if (index == 4) {
                                    zwdpBinding.extraText7.setText("你的财帛宫主星:" + span)
                                    if (ownTextList.size >= 4) {
                                        zwdpBinding.tagCountText.setText(ownTextList.get(0))
                                        zwdpBinding.extraText1.setText(ownTextList.get(1))
                                        zwdpBinding.extraText2.setText(ownTextList.get(2))
                                        zwdpBinding.extraText3.setText(ownTextList.get(3))
                                    }
                                } else if (index == 5) {
                                    zwdpBinding.extraText7.setText("你的父母宫主星:" + span)
                                    if (ownTextList.size >= 2) {
                                        zwdpBinding.moreText.setText(ownTextList.get(0))
                                        zwdpBinding.signText.setText(ownTextList.get(1))
                                    }
                                }
                            }
                        }
                    })
                } catch (e: IOException) {
                    e.printStackTrace()
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            Toast.makeText(this@ZwdpActivity, "加载失败", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }
        }).start()
    }


    /**
     * Downloads the page at fullUrl on a new thread. It collects three texts per div.BOX into
     * leftTxtList and the text of every p.ZIWEI_C_t05 paragraph into rightTxtList, then binds both
     * lists on the UI thread.
     */
    private fun fetchFortuneList() {
        Thread(object : Runnable {
            override fun run() {
                try {
                    val leftTxtList: MutableList<String?> = ArrayList<String?>()
                    val rightTxtList: MutableList<String?> = ArrayList<String?>()
                    // 连接URL并获取HTML文档
                    val doc = Jsoup.connect(UrlResolver.resolveUrl(fullUrl)).get()

                    // 解析HTML文档
                    val boxes = doc.select("div.BOX")
                    for (box in boxes) {
                        val lordBoxes = box.select("div.LORD")
                        // The LT01 texts of all div.LORD children are concatenated with no
                        // separator. A box with no LORD children yields an empty string, which
                        // still takes its slot.
                        val builder = StringBuilder()
                        for (lordBox in lordBoxes) {
                            builder.append(lordBox.select("div.LT01").text())
                        }
                        val leftTxt = builder.toString()
                        leftTxtList.add(leftTxt)

                        // Jsoup's Elements.text joins all matches with spaces and returns an empty
                        // string when nothing matches. So each box always adds exactly three
                        // entries, and the positions stay aligned even when parts are missing.
                        val leftCenterText = box.select("div.PAL").text()
                        leftTxtList.add(leftCenterText)

                        val centerText = box.select("div.YEAR").text()
                        leftTxtList.add(centerText)
                    }

                    // Every match is added in page order, but bindResultLists reads only the first
                    // three.
                    val tPhoneMax = doc.select("p.ZIWEI_C_t05")
                    for (tPhoneMinus in tPhoneMax) {
                        val star = tPhoneMinus.text()
                        rightTxtList.add(star)
                    }

                    runOnUiThread(object : Runnable {
                        override fun run() {
                            try {
                                // When an index is missing, the views assigned before that index
                                // keep their new text and the rest keep their old text.
                                bindResultLists(leftTxtList, rightTxtList)
                            } catch (e: IndexOutOfBoundsException) {
                                e.printStackTrace()
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            Toast.makeText(this@ZwdpActivity, "加载失败", Toast.LENGTH_SHORT).show()
                        }
                    })
                }
            }
        }).start()
    }

    /**
     * Reports whether the loader says an ad is ready. It needs nativeAdLoader to be non-null.
     */
    private val isNativeAdReady: Boolean
        get() {
            val isReady: Boolean = nativeAdLoader!!.checkAdStatus().isReady()
            val caches = nativeAdLoader!!.checkValidAdCaches()
            if (caches != null) {
                for (cache in caches) {
                }
            }
            return isReady
        }
    /**
     * syncDate and initRequest both use this to get the current time through a callback.
     */
    private val timeSync = TimeProvider()
    /**
     * Used only by initRequest. Its pattern matches the one syncDate uses, so the stored date and
     * the compared date share one format.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Gets the current time and formats it as yyyy-MM-dd. On a worker thread it then marks the
     * first LookAd row with that date and lookFlag1 = 1, and finally hides topLayout and lets
     * scrollView handle touches again. This is the row initRequest reads on later visits to decide
     * whether to lock the content.
     */
    private fun syncDate() {
        timeSync.requestTime(object : TimeProvider.TimeListener {
            override fun onTime(time: Long) {
                val date = Date(time)
                val today = SimpleDateFormat("yyyy-MM-dd").format(date)
                Thread(object : Runnable {
                    override fun run() {
                        //write db
                        val lookAdDao: LookAdDao = MyDataBase.getInstance(this@ZwdpActivity).lookAdDao()
                        val all = lookAdDao.getLookAdList()
                        // Precondition: the table holds at least one row. Only the first row is
                        // read and updated.
                        val entity1 = all[0]
                        entity1.setDate1(today)
                        entity1.setLookFlag1(1)
                        lookAdDao.update(entity1)
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                zwdpBinding.topLayout.setVisibility(View.GONE)
                                // Returning false from onTouch leaves the event to the ScrollView,
                                // so scrolling works again. The locking listener in initRequest
                                // returns true, which consumes every touch.
                                zwdpBinding.scrollView.setOnTouchListener(object : View.OnTouchListener {
                                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                                        return false
                                    }
                                })
                            }
                        })
                    }
                }).start()
            }
        })
    }

    /**
     * Takes the loaded ad with a default config and destroys any earlier one. It then attaches
     * event and dislike listeners, renders the ad into nativeAdView, prepares it for clicks, and
     * shows both the ad view and bottomLayout.
     */
    private fun showNativeAd() {
        LogUtil.debug("showAd " + isNativeAdReady)
        val nativeAd: NativeAd = nativeAdLoader!!.getNativeAd(buildShowConfig())
        if (this.nativeAd != null) {
            this.nativeAd!!.destory()
        }
        this.nativeAd = nativeAd
        nativeAd.setNativeEventListener(object : ATNativeEventExListener {
            override fun onAdImpressed(adView: ATNativeAdView, entity: ATAdInfo) {
            }

            override fun onAdClicked(adView: ATNativeAdView, entity: ATAdInfo) {
            }

            override fun onAdVideoStart(adView: ATNativeAdView) {
            }

            override fun onAdVideoEnd(adView: ATNativeAdView) {
            }

            override fun onAdVideoProgress(adView: ATNativeAdView, progress: Int) {
            }

            override fun onDeeplinkCallback(adView: ATNativeAdView, adInfo: ATAdInfo, status: Boolean) {
                Log.i("", "onDeeplinkCallback:$adInfo--status:$status")
            }
        })

        nativeAd.setDislikeCallbackListener(object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(adView: ATNativeAdView, entity: ATAdInfo) {
                LogUtil.debug("native ad onAdCloseButtonClick")
                resetAdArea()
            }
        })

        // Clears the previous rendering so the container holds only the new ad.
        zwdpBinding.nativeAdView.removeAllViews()
        var clickView: ATNativePrepareInfo? = null
        try {
            clickView = ATNativePrepareExInfo()
            // Express ads render their own layout. Self-render ads first have their material bound
            // into headerDivider by SelfRenderViewUtil, which also receives clickView, and
            // headerDivider is then passed as the custom view to renderAdContainer.
            if (nativeAd.isNativeExpress) {
                nativeAd.renderAdContainer(zwdpBinding.nativeAdView, null)
            } else {
                val adMaterial = nativeAd.adMaterial
                SelfRenderViewUtil.bindSelfRenderView(
                    this,
                    adMaterial,
                    zwdpBinding.headerDivider,
                    clickView
                )
                nativeAd.renderAdContainer(zwdpBinding.nativeAdView, zwdpBinding.headerDivider)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!nativeAd.isNativeExpress) // 自渲染广告才需要设置
        {
            // A download listener is attached only for self-render ads whose interaction type is 1
            // and whose CTA view is a TextView. All of that listener's callbacks have empty
            // bodies.
            val creativeType = nativeAd.adMaterial.nativeAdInteractionType
            if (creativeType == 1
                && clickView!!.ctaView != null && clickView.ctaView is TextView
            ) {
                val ctaView = clickView.ctaView as TextView
                nativeAd.setAdDownloadListener(object : ATAppDownloadListener {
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
        // prepare registers the container and the click view information built above. It runs
        // after rendering in both the express and the self-render case.
        this.nativeAd?.prepare(zwdpBinding.nativeAdView, clickView)
        zwdpBinding.nativeAdView.setVisibility(View.VISIBLE)
        zwdpBinding.bottomLayout.setVisibility(View.VISIBLE)
    }

    /**
     * Position 0 hides footerLayout only and leaves the five sections as they were. Positions 1 to
     * 5 show footerLayout plus one section (header, tab, content, banner, list in that order) and
     * hide the other four. Any other value changes nothing.
     */
    private fun updateLayoutVisibility(index: Int) {
        when (index) {
            0 -> {
                zwdpBinding.footerLayout.setVisibility(View.GONE)
            }

            1 -> {
                zwdpBinding.footerLayout.setVisibility(View.VISIBLE)
                zwdpBinding.headerLayout.setVisibility(View.VISIBLE)
                zwdpBinding.tabLayout.setVisibility(View.GONE)
                zwdpBinding.contentLayout.setVisibility(View.GONE)
                zwdpBinding.bannerLayout.setVisibility(View.GONE)
                zwdpBinding.listLayout.setVisibility(View.GONE)
            }

            2 -> {
                zwdpBinding.footerLayout.setVisibility(View.VISIBLE)
                zwdpBinding.tabLayout.setVisibility(View.VISIBLE)
                zwdpBinding.headerLayout.setVisibility(View.GONE)
                zwdpBinding.contentLayout.setVisibility(View.GONE)
                zwdpBinding.bannerLayout.setVisibility(View.GONE)
                zwdpBinding.listLayout.setVisibility(View.GONE)
            }

            3 -> {
                zwdpBinding.footerLayout.setVisibility(View.VISIBLE)
                zwdpBinding.contentLayout.setVisibility(View.VISIBLE)
                zwdpBinding.headerLayout.setVisibility(View.GONE)
                zwdpBinding.tabLayout.setVisibility(View.GONE)
                zwdpBinding.bannerLayout.setVisibility(View.GONE)
                zwdpBinding.listLayout.setVisibility(View.GONE)
            }

            4 -> {
                zwdpBinding.footerLayout.setVisibility(View.VISIBLE)
                zwdpBinding.bannerLayout.setVisibility(View.VISIBLE)
                zwdpBinding.headerLayout.setVisibility(View.GONE)
                zwdpBinding.tabLayout.setVisibility(View.GONE)
                zwdpBinding.contentLayout.setVisibility(View.GONE)
                zwdpBinding.listLayout.setVisibility(View.GONE)
            }

            5 -> {
                zwdpBinding.footerLayout.setVisibility(View.VISIBLE)
                zwdpBinding.listLayout.setVisibility(View.VISIBLE)
                zwdpBinding.headerLayout.setVisibility(View.GONE)
                zwdpBinding.tabLayout.setVisibility(View.GONE)
                zwdpBinding.bannerLayout.setVisibility(View.GONE)
                zwdpBinding.contentLayout.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Expects at least 36 left entries, three per div.BOX in page order: entry 3k is box k's
     * joined LT01 text, 3k+1 its PAL text and 3k+2 its YEAR text, so 12 boxes fill indices 0 to
     * 35. The right list needs at least 3 entries. With fewer, get throws and the caller logs it.
     */
    private fun bindResultLists(leftTxtList: MutableList<String?>, rightTxtList: MutableList<String?>) {
        zwdpBinding.actionText.setText(leftTxtList.get(0))
        zwdpBinding.statusText.setText(leftTxtList.get(1))
        zwdpBinding.descText.setText(leftTxtList.get(2))
        zwdpBinding.commentText.setText(leftTxtList.get(3))
        zwdpBinding.likeText.setText(leftTxtList.get(4))
        zwdpBinding.shareText.setText(leftTxtList.get(5))
        zwdpBinding.sourceText.setText(leftTxtList.get(6))
        zwdpBinding.timeText.setText(leftTxtList.get(7))
        zwdpBinding.readText.setText(leftTxtList.get(8))
        zwdpBinding.phoneText.setText(leftTxtList.get(9))
        zwdpBinding.nameText.setText(leftTxtList.get(10))
        zwdpBinding.tipText.setText(leftTxtList.get(11))
        zwdpBinding.discountText.setText(leftTxtList.get(12))
        zwdpBinding.moneyText.setText(leftTxtList.get(13))
        zwdpBinding.addressText.setText(leftTxtList.get(14))
        zwdpBinding.rateText.setText(leftTxtList.get(15))
        zwdpBinding.quantityText.setText(leftTxtList.get(16))
        zwdpBinding.totalText.setText(leftTxtList.get(17))
        zwdpBinding.labelText.setText(leftTxtList.get(18))
        zwdpBinding.extraText.setText(leftTxtList.get(19))
        zwdpBinding.ratingText.setText(leftTxtList.get(20))
        zwdpBinding.errorText.setText(leftTxtList.get(21))
        zwdpBinding.hintText.setText(leftTxtList.get(22))
        zwdpBinding.valueText.setText(leftTxtList.get(23))
        zwdpBinding.noteText.setText(leftTxtList.get(24))
        zwdpBinding.infoText.setText(leftTxtList.get(25))
        zwdpBinding.warningText.setText(leftTxtList.get(26))
        zwdpBinding.priceText.setText(leftTxtList.get(27))
        zwdpBinding.subtitleText.setText(leftTxtList.get(28))
        zwdpBinding.titleText.setText(leftTxtList.get(29))
        zwdpBinding.dateText.setText(leftTxtList.get(30))
        zwdpBinding.authorText.setText(leftTxtList.get(31))
        zwdpBinding.originalPriceText.setText(leftTxtList.get(32))
        zwdpBinding.tagText.setText(leftTxtList.get(33))
        zwdpBinding.categoryText.setText(leftTxtList.get(34))
        zwdpBinding.countText.setText(leftTxtList.get(35))

        zwdpBinding.linkText.setText(rightTxtList.get(0))
        zwdpBinding.buttonText.setText(rightTxtList.get(1))
        zwdpBinding.cancelText.setText(rightTxtList.get(2))
    }

    /**
     * Does nothing unless both AdSwitches checks return true. Otherwise it shows the loading
     * dialog, initialises the SDK, creates the native loader, and requests an ad sized to the
     * screen width.
     */
    private fun initAds() {
        //get ad switches
        val instance = AdSwitches
        if (instance.isAdEnabled() && instance.isAdFree()) {
            adEnabled = true
        }
        if (adEnabled) {
            // Relies on initView having created the dialog, since the !! throws otherwise.
            loadingDialog!!.OooOOoo("加载中...").OooOo0o("加载成功")
                .OooOOOO("加载失败").OooOOOo(true).OooOOo0(OooO00o.OooOO0.SPEED_TWO)
                .OooOoO0()
            ATSDK.init(
                this,
                "YOUR_TOPON_APP_ID",
                "YOUR_TOPON_APP_KEY"
            )
            // The loader's callbacks only call OooO0o on the dialog and, on failure, log the
            // error. Showing the ad is left to the delayed check in loadNativeAd.
            nativeAdLoader =
                ATNative(this, "YOUR_NATIVE_PLACEMENT_ID", object : ATNativeNetworkListener {
                    override fun onNativeAdLoaded() {
                        if (loadingDialog != null) {
                            loadingDialog!!.OooO0o()
                        }
                    }

                    override fun onNativeAdLoadFail(adError: AdError) {
                        if (loadingDialog != null) {
                            loadingDialog!!.OooO0o()
                        }
                        LogUtil.debug("onNativeAdLoadFail, " + adError.getFullErrorInfo())
                    }
                })
            // Width is the screen width minus twice a library dimension, and height is three
            // quarters of that with integer division. For example, a 1080 px screen with a 31 px
            // dimension gives a width of 1018 and a height of 3054 / 4 = 763.
            val widthSize: Int = ScreenUtils.getScreenWidth(this) - resources.getDimensionPixelSize(
                com.chad.library.R.dimen.OooO00o
            ) * 2
            val widthPixels: Int = widthSize
            val heightPixels: Int = widthSize * 3 / 4
            loadNativeAd(widthPixels, heightPixels)
        }
    }

    /**
     * Casts the base binding and creates the loading dialog, both of which the other hooks use.
     */
    override fun initView() {
        zwdpBinding = binding as ActivityZwdpBinding
        loadingDialog = OooO00o(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zwdp
    }

    /**
     * The "bean" extra must be present. Its date must split on "-" into at least three parts, and
     * the first ":" part of its time must parse as an integer, otherwise this throws. summary
     * becomes sex and title becomes nickname.
     */
    override fun initData() {
        bean = intent.getSerializableExtra("bean") as BannerItem?

        val split: Array<String> =
            bean!!.date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val split3: Array<String> =
            bean!!.time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        year = split[0]
        month = split[1]
        day = split[2]
        hour = "" + Integer.parseInt(split3[0])
        sex = bean!!.summary
        nickname = bean!!.title

        // Date values are appended as they are; sex and nickname are URL-encoded. For example,
        // date "1990-05-12", time "08:30",
        // selectedIndex "1" give
        // "result01.php?iYear=1990&iMonth=05&iDay=12&iHour=8&iSex=…&NickData=…". parseInt drops
        // the leading zero of the hour, but the month keeps it.
        fullUrl =
            baseUrl + resultPrefix + selectedIndex + yearParam + year + monthParam + month + dayParam + day + hourParam + hour + sexParam + encodeParam(sex) + nickParam + encodeParam(nickname)
        // The ad request and the first page fetch both start here and then run concurrently. The
        // first fetch uses selectedIndex "1".
        initAds()
        fetchFortuneList()
    }

    /**
     * adapter is lateinit and assigned in initRequest, so initRequest must have run before this
     * line.
     */
    override fun initListener() {
        zwdpBinding.logoImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // On a tap, the handler marks only the tapped item as chosen, refreshes the whole list,
        // rebuilds the URL, switches the visible section and fetches the detail table.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                for (i in 0 until zwdpList.size) {
                    if (i == position) {
                        val bean: ZwdpBean? = zwdpList.get(i)
                        bean!!.setChoose(true)
                    } else {
                        val bean: ZwdpBean? = zwdpList.get(i)
                        bean!!.setChoose(false)
                    }
                }
                adapter.notifyDataSetChanged()

                // Tab positions 0 to 5 become page numbers "1" to "6" in the URL.
                selectedIndex = "" + (position + 1)

                // fullUrl must be rebuilt before fetchDetailByIndex, because that function
                // reads the field when it is called.
                fullUrl =
                    baseUrl + resultPrefix + selectedIndex + yearParam + year + monthParam + month + dayParam + day + hourParam + hour + sexParam + encodeParam(sex) + nickParam + encodeParam(nickname)

                updateLayoutVisibility(position)
                // Position 0 still starts a fetch, but fetchDetailByIndex has no branch for index
                // 0, so nothing is written.
                fetchDetailByIndex(position)
            }
        })
        // This starts the unlock flow. It shows the dialog, then loads an interstitial whose
        // ending or failure calls syncDate.
        zwdpBinding.backImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                loadingDialog!!.OooOOoo("加载中...").OooOo0o("加载成功")
                    .OooOOOO("加载失败").OooOOOo(true).OooOOo0(OooO00o.OooOO0.SPEED_TWO)
                    .OooOoO0()
                initInterstitialAd()
            }
        })
    }

    override fun initObserver() {
        // Sets footerDivider's layout height to the status bar height in pixels.
        zwdpBinding.footerDivider.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this)
    }

    /**
     * Fills in the six tab items with the first one chosen, attaches the horizontal adapter, and
     * decides whether the content starts locked.
     */
    override fun initRequest() {
        zwdpList.add(ZwdpBean("紫薇命盘", true))
        zwdpList.add(ZwdpBean("命宫主星", false))
        zwdpList.add(ZwdpBean("夫妻宫", false))
        zwdpList.add(ZwdpBean("事业宫", false))
        zwdpList.add(ZwdpBean("财帛宫", false))
        zwdpList.add(ZwdpBean("父母宫", false))

        val manager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        zwdpBinding.recyclerView.setLayoutManager(manager)
        adapter = ZwdpAdapter(R.layout.item_zwdp, zwdpList)
        zwdpBinding.recyclerView.setAdapter(adapter)


        //get ad switches
        val instance = AdSwitches
        // With both switches on, the lock depends on the first LookAd row. The content is unlocked
        // only when its date1 equals today's yyyy-MM-dd and lookFlag1 is 1, so a flag stored on an
        // earlier day leaves the content locked.
        if (instance.isAdEnabled() && instance.isAdFree()) {
            timeSync.requestTime(object : TimeProvider.TimeListener {
                override fun onTime(time: Long) {
                    val date = Date(time)
                    val today = dateFormat.format(date)
                    Thread(object : Runnable {
                        override fun run() {
                            val lookAdDao: LookAdDao = MyDataBase.getInstance(this@ZwdpActivity).lookAdDao()
                            var all = lookAdDao.getLookAdList()
                            // Same precondition as in syncDate: at least one row must exist, or
                            // this worker thread throws.
                            val entity1 = all[0]
                            val date1 = entity1.date1

                            if (StringUtils.equals(date1, today) && entity1.lookFlag1 == 1) {
                                runOnUiThread(object : Runnable {
                                    override fun run() {
                                        zwdpBinding.topLayout.setVisibility(View.GONE)
                                        zwdpBinding.scrollView.setOnTouchListener(object : View.OnTouchListener {
                                            override fun onTouch(v: View, event: MotionEvent): Boolean {
                                                return false
                                            }
                                        })
                                    }
                                })
                            } else {
                                // Locked state: topLayout is shown and every touch is consumed, so
                                // scrollView cannot scroll until syncDate runs.
                                runOnUiThread(object : Runnable {
                                    override fun run() {
                                        zwdpBinding.topLayout.setVisibility(View.VISIBLE)
                                        zwdpBinding.scrollView.setOnTouchListener(object : View.OnTouchListener {
                                            override fun onTouch(v: View, event: MotionEvent): Boolean {
                                                return true
                                            }
                                        })
                                    }
                                })
                            }
                        }
                    }).start()
                }
            })
        } else {
            // With the switches off, the content is never locked and no database access happens.
            zwdpBinding.topLayout.setVisibility(View.GONE)
            zwdpBinding.scrollView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return false
                }
            })
        }
    }

    /**
     * Destroys the displayed native ad and detaches the loader's listeners when the loader exists.
     * The interstitial is not touched here.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyNativeAd()
        if (nativeAdLoader != null) {
            nativeAdLoader!!.setAdListener(null)
            nativeAdLoader!!.setAdSourceStatusListener(null)
            nativeAdLoader!!.setAdMultipleLoadedListener(null)
        }
    }
}
