/*
 * Runs the app's main screen: a four-page ViewPager2 kept in step with a bottom navigation bar,
 * plus the start-up work around it. Data setup fetches app info, may load and show an interstitial
 * ad, stores a contact URL and asks the app/update endpoint for update details, while request
 * setup builds the pages and also hands version details to UpdateChecker. An update reply fills
 * forceUpdate and downloadUrl, which the UpdateDialog callbacks read later to download the APK
 * into internal storage. ApkDownloadListener tracks that download and hands the file to the
 * installer.
 */
package com.elreza.wmzw.ui.activity

import android.content.Intent
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.google.android.material.navigation.NavigationBarView
import com.elreza.wmzw.R
import com.elreza.wmzw.adapter.MainPager2Adapter
import com.elreza.wmzw.base.activity.BaseActivity
import com.elreza.wmzw.databinding.ActivityMainBinding
import com.elreza.wmzw.ui.fragment.FindFragment
import com.elreza.wmzw.ui.fragment.HomeFragment
import com.elreza.wmzw.ui.fragment.MyFragment
import com.elreza.wmzw.ui.fragment.ThreeFragment
import com.umeng.socialize.UMShareAPI
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import com.galrera.framework.bean.req.ReqVersion
import app.config2.AdSwitches
import app.api.ApiClient
import app.api.HttpClient
import app.api.ResultCallback
import app.update.checker.UpdateChecker
import zensalio.util4.SpHelper
import zensalio.dialog.ProgressDialog
import zensalio.download.DownloadProgress
import zensalio.list.JsonMap
import zensalio.toast.ToastUtils
import app.login.LogUtil
import app.login.NumberUtils
import app.login.TimeProvider
import app.login.UserSession
import zensalio.widget.UpdateDialog
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat

class MainActivity : BaseActivity() {
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always fall outside the two-second window.
     */
    private var lastBackPressTime: Long = 0
    private var binding: ActivityMainBinding? = null
    var updateDialog:UpdateDialog?=null
    /**
     * Set from the update reply's force_Update value; 1 makes the update dialog forced and keeps
     * it open after confirming, and any other value lets it close.
     */
    var forceUpdate = 0
    private var interstitialAd: ATInterstitial? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * ViewPager2页面缓存
     */
    private var fragments: SparseArray<Fragment>? = null
    private val dataHelper = TimeProvider()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun initView() {
        binding = mBinding as ActivityMainBinding
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * The interstitial is set up only when all three AdSwitches flags are true; one false flag
     * skips the ad SDK entirely.
     */
    override fun initData() {
        // 打印当前时间
        Log.d("aaaaaaaaaaaa", "当前毫秒数: ===================" + System.currentTimeMillis())
        postLaunchTask()
        // 初始化广告
        val app = AdSwitches
        LogUtil.debug("show ad ${app.isAdEnabled && app.isAdHomeEnabled && app.isAdFree}")
        if (app.isAdEnabled && app.isAdHomeEnabled && app.isAdFree) {
            initAdSdk()
        }
        checkForUpdate()
        // Whatever value the callback receives is stored in SpHelper under the same key it was
        // requested with.
        WebActivity.fetchConfigValue("app.contact.url") { SpHelper.getInstance().putString("app.contact.url", it) }
    }
    /**
     * 切换到主线程后，在 lifecycleScope 中调用 UserSession.fetchAppInfo。
     */
    private fun postLaunchTask() {
        // The try only guards starting the coroutine; an exception thrown inside fetchAppInfo
        // surfaces in the coroutine, not in this catch.
        runOnUiThread {
            try {
                lifecycleScope.launch {
                    UserSession.fetchAppInfo(this@MainActivity)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun initObserver() {}

    override fun initListener() {
        // Maps each bottom menu item to its page index 0 to 3; ids not listed leave the current
        // page unchanged.
        binding!!.navigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> binding!!.viewPager.currentItem = 0
                R.id.navigation_find -> binding!!.viewPager.currentItem = 1
                R.id.navigation_three -> binding!!.viewPager.currentItem = 2
                R.id.navigation_my -> binding!!.viewPager.currentItem = 3
            }
            // Returning true marks the tapped item as selected in the navigation bar.
            true
        }
        // ViewPager页面监听
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Mirrors swipes back onto the navigation bar so the tab and the page stay matched in
            // both directions.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        binding!!.navigationView.selectedItemId = R.id.navigation_home
                    }
                    1 -> {
                        binding!!.navigationView.selectedItemId = R.id.navigation_find
                    }
                    2 -> {
                        binding!!.navigationView.selectedItemId = R.id.navigation_three
                    }
                    // Before selecting the tab, asks the fragment stored under TAB_THREE to show
                    // its banner; this needs setupViewPager to have filled fragments, or the !!
                    // throws.
                    3 -> {
                        (fragments!!.get(MainPager2Adapter.TAB_THREE) as MyFragment).showBanner()
                        binding!!.navigationView.selectedItemId = R.id.navigation_my
                    }
                }
            }
        })
    }

    /**
     * 初始化页面、底部导航并检查版本
     */
    override fun initRequest() {
        // 初始化ViewPager和Fragment
        setupViewPager()

        // 设置底部导航栏
        setupBottomNavigation()

        requestVersionInfo()

    }

    /**
     * Builds the four fragments under the adapter's tab keys; the page-change listener relies on
     * TAB_THREE holding a MyFragment. An offscreen limit of 4 keeps every page of the four loaded
     * once created.
     */
    private fun setupViewPager() {
        fragments = SparseArray<Fragment>()
        fragments!!.put(MainPager2Adapter.TAB_DEFAULT, HomeFragment())
        fragments!!.put(MainPager2Adapter.TAB_ONE, FindFragment())
        fragments!!.put(MainPager2Adapter.TAB_TWO, ThreeFragment())
        fragments!!.put(MainPager2Adapter.TAB_THREE, MyFragment())
        // 设置适配器
        binding!!.viewPager.adapter = MainPager2Adapter(this, fragments!!)
        // 预加载所有页面
        binding!!.viewPager.offscreenPageLimit = 4
    }

    /**
     * Sends fixed app id, version code and package name, with the channel read from preferences
     * and falling back to "Umeng" when none is saved.
     */
    private fun requestVersionInfo() {
        val req = ReqVersion().apply {
            appId = "fortune-telling"
            channelNumber = SpHelper.getInstance().getString("app_channel_no", "Umeng")
            appCode = "1.0.1"
            packageName = "com.elreza.wmzw"
        }

        UpdateChecker.getInstance(this, req).checkUpdate()
    }

    private fun setupBottomNavigation() {
        binding!!.navigationView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        // A null tint list shows the menu icons in their own colours instead of the bar's tint.
        binding!!.navigationView.itemIconTintList = null
    }
    /**
     * Only a reply whose status is 200 opens the dialog; a null reply, another status or any
     * thrown exception leaves no dialog and keeps the earlier field values.
     */
    private fun checkForUpdate(){
        lifecycleScope.launch {
            try {
                val response: JsonMap? = ApiClient.getInstance(this@MainActivity).get("app/update", JsonMap::class.java)
                if(response!=null){
                    val code = response.getInteger("status");
                    if(code!=null&&code==200){
                        val data = response.getMap("data")
                        // Each field is copied only when present, so a missing force_Update keeps
                        // 0 and a missing downloadUrl keeps the empty default.
                        if(data.getString("force_Update")!=null)
                            forceUpdate = data.getInteger("force_Update")
                        if(data.getString("downloadUrl")!=null)
                            downloadUrl = data.getString("downloadUrl")
                        updateDialog = UpdateDialog(this@MainActivity,object :
                            UpdateDialog.Callback {
                            override fun onCancel() {
                                updateDialog!!.dismiss()
                            }

                            override fun onConfirm() {
                                // An empty downloadUrl starts no download, so confirming then only
                                // affects whether the dialog closes.
                                if(downloadUrl!=""){
                                    downloadApk(downloadUrl);
                                }
                                // Example: force_Update 1 starts the download and leaves the
                                // dialog up; force_Update 0 starts it and closes the dialog.
                                if(forceUpdate!=1){
                                    updateDialog!!.dismiss()
                                }
                            }
                        })
                        updateDialog?.show();
                        // The forced flag is applied right after show, from the value parsed
                        // above.
                        updateDialog!!.setForced(forceUpdate==1);
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // 请求失败，处理异常
            }
        }
    }
    /**
     * Shared between checkForUpdate, which writes it, and the dialog's confirm callback, which
     * reads it when tapped.
     */
    var downloadUrl =""

    /**
     * Ties one APK download to its target file, its progress dialog and the activity, so the
     * activity's private installApk can be called when the download succeeds.
     */
    private class ApkDownloadListener(
        private val file: File?,
        private val dialog: ProgressDialog,
        private val activity: MainActivity
    ) : ResultCallback() {
        /**
         * The dialog closes before installing; a null file means nothing is installed.
         */
        override fun onSuccess(dataObj: JsonMap) {
            LogUtil.getInstance().debug("==onSuccess apk:$file")
            dialog.dismiss()
            file?.let { activity.installApk(it) }
        }

        override fun onProgress(progress: DownloadProgress) {
            super.onProgress(progress)
            // 更新当前下载进度
            val downloaded = progress.downloaded
            // The ratio is formatted with the "#.##" pattern and then scaled; for 512 of 1024
            // bytes the ratio 0.5 gives 50.
            val total = progress.total

            // 计算并显示当前下载进度百分比
            val percent =
                (NumberUtils.formatFloat(downloaded.toFloat() / total.toFloat(), "#.##") * 100)
                    .toInt()
            dialog.setProgress(percent)
        }

        /**
         * Failure closes the dialog and shows the error text, leaving no install attempt.
         */
        override fun onFail(error: String) {
            dialog.dismiss()
            ToastUtils.show(activity, error)
            LogUtil.getInstance().debug("==down error:$error")
        }

        override fun onFinish() {
        }
    }
    /**
     * 重写返回键处理，实现双击退出
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Handles only the key-down of Back; every other key, and Back's key-up, goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t shows the hint; a second press at t+1500 ms exits, while
            // one at t+2500 ms shows the hint again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                // Ends the whole process rather than just finishing this activity.
                System.exit(0)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to UMShareAPI so share or login flows started from this activity
        // receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hands the downloaded APK to the system package installer through a content URI; any failure
     * is printed and the user sees nothing.
     */
    private fun installApk(file : File){
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setAction(Intent.ACTION_VIEW)
            // The authority string must match a FileProvider declared for this app, and the file
            // must sit in one of its shared paths, or getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(this, "com.elreza.wmzw.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 增加对于文件的临时只读操作权限
            intent.setDataAndType(
                contentUri,
                "application/vnd.android.package-archive"
            )
            this.startActivity(intent)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    /**
     * Saves the download as app.apk in the app's internal files directory, so a new download
     * reuses the same name.
     */
    private fun downloadApk(url : String) {
        val fileRoot = filesDir.path
        val apkFile = File(fileRoot, "app.apk")
        if(!apkFile.exists()){
            apkFile.mkdirs()
        }
        val pd = ProgressDialog(this)
        pd.show()
        pd.setProgress(0)
        // The progress dialog opens at 0 before the request starts; the listener updates it and
        // closes it on success or failure.
        HttpClient.getInstance(this).request(url, fileRoot, "app.apk",
            ApkDownloadListener(
                    apkFile,
            pd,this
        )
        )
    }

    /**
     * Initialises the ad SDK, creates the interstitial and a loading dialog, attaches the listener
     * and starts loading; any exception during setup is printed and no ad appears.
     */
    private fun initAdSdk(){
        try {
            ATSDK.init(this, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY")
            interstitialAd = ATInterstitial(this, "YOUR_TOPON_PLACEMENT_ID")
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.OooOOoo("加载中...").OooOo0o("加载成功").OooOOOO("加载失败").OooOOOo(true).setLoadSpeed(LoadingDialog.Speed.SPEED_TWO).OooOoO0()
            // Load success, load failure, show, close and video error all call the same
            // loadingDialog method; click and video start or end only log.
            interstitialAd!!.setAdListener(object : ATInterstitialListener {
                override fun onInterstitialAdLoaded() {
                    Log.d(TAG, " TopOn SDK onInterstitialAdLoaded")
                    // The ad is shown only if the SDK reports it ready at load time; otherwise it
                    // is not retried here.
                    if (interstitialAd!!.isAdReady) {
                        interstitialAd!!.show(this@MainActivity)
                    }
                    loadingDialog?.OooO0o()
                }

                override fun onInterstitialAdLoadFail(adError: AdError) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdLoadFail：$adError")
                    loadingDialog?.OooO0o()
                }

                override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdClicked")
                }

                override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdShow")
                    loadingDialog?.OooO0o()
                }

                override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdClose")
                    loadingDialog?.OooO0o()
                }

                override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdVideoStart")
                }

                override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdVideoEnd")
                }

                override fun onInterstitialAdVideoError(adError: AdError) {
                    Log.d(TAG, " TopOn SDK onInterstitialAdVideoError")
                    loadingDialog?.OooO0o()
                }
            })
            // Loading starts only after the listener is attached, so the load callbacks reach it.
            interstitialAd!!.load()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
