/*
 * Drives the profile tab, which shows a stored contact line, the user's name, avatar and VIP
 * badge, opens login, VIP, IdeaActivity, settings and two web pages, and can host a banner ad.
 * Login starts LoginActivity for a result under request code 2457. onActivityResult stores the
 * returned token and calls LoginUtil.login, whose success callback fills the header through
 * setViewInfo, the same path onResume takes when already logged in. bannerReady is shared by
 * showBanner, setBannerReady and the banner listener, and bannerView holds the banner this class
 * last placed in avatarFrame.
 */
package com.elreza.wmzw.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.elreza.wmzw.R
import com.elreza.wmzw.base.fragment.BaseFragment
import com.elreza.wmzw.databinding.FragmentMyBinding
import com.elreza.wmzw.ui.activity.IdeaActivity
import com.elreza.wmzw.ui.activity.LoginActivity
import com.elreza.wmzw.ui.activity.SetUpActivity
import com.elreza.wmzw.ui.activity.VipActivity
import com.elreza.wmzw.ui.activity.WebActivity
import com.galrera.framework.bean.resp.RespUserInfoBean
import app.config2.AdSwitches
import app.login.LogUtil
import app.login.LoginUtil
import zensalio.statusbar.StatusBarUtils
import app.login.UserSession
import zensalio.util4.SpHelper
import zensalio.util4.StringUtils
import zensalio.dialog.LoadingDialog

class MyFragment : BaseFragment() {
    private lateinit var myBinding: FragmentMyBinding
    /**
     * Gates showBanner. It is set by setBannerReady, forced true by showBanner when both ad
     * switches are on, and set true again once a banner shows.
     */
    private var bannerReady: Boolean = false

    /**
     * The banner last added to avatarFrame, kept so the next showBanner can remove and destroy it
     * before adding a new one.
     */
    private var bannerView: ATBannerView? = null

    private lateinit var loadingDialog: LoadingDialog
    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    override fun initView() {
        myBinding = binding as FragmentMyBinding
    }

    override fun initListener() {
        LogUtil.debug("==email:app.contact.url")
        // Fills nicknameText once at setup, and onResume repeats it so a changed stored value
        // shows on return.
        setConfigText("app.contact.url", myBinding.nicknameText)
    }

    override fun initData() {
        myBinding.headerDivider.layoutParams.height = StatusBarUtils.getStatusBarHeight(requireActivity())
    }

    override fun initRequest() {

        // View names and their targets differ: avatarImage opens settings, historyLayout opens
        // IdeaActivity, and addressLayout and serviceLayout open the two web pages.
        myBinding.profileLayout.setOnClickListener {
            onLoginClick(it)
        }
        myBinding.favoriteLayout.setOnClickListener {
            onVipClick(it)
        }
        myBinding.historyLayout.setOnClickListener {
            onIdeaClick(it)
        }
        myBinding.avatarImage.setOnClickListener {
            onSetUpClick(it)
        }
        myBinding.addressLayout.setOnClickListener {
            onUserAgreementClick(it)
        }
        myBinding.serviceLayout.setOnClickListener {
            onPrivacyClick(it)
        }

    }

    override fun initObserver() {
        initLoadingDialog()
    }

    /**
     * Copies the stored value under key into textView. A null view is skipped, and any exception
     * from the read or the assignment leaves the current text unchanged.
     */
    private fun setConfigText(key: String, textView: TextView?) {
        if (textView == null) {
            return
        }else{
            try{
                val string = SpHelper.getInstance().getString(key, "")
                textView.text = string
            }catch (e: Exception){
                return
            }
        }
    }

    /**
     * Does nothing when already logged in. Otherwise it launches LoginActivity with app metadata
     * extras under request code 2457, the same code onActivityResult checks, and "resultKey" names
     * the extra that the token is read back from.
     */
    private fun onLoginClick(view: View) {
        if (true == UserSession.isLoggedIn()) {
            return
        }
        val intent = Intent(requireActivity(), LoginActivity::class.java);
        intent.putExtra("myAppId", "YOUR_APP_ID");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        // The channel comes from stored settings, with a fixed fallback when none was saved.
        intent.putExtra("channelNo", SpHelper.getInstance().getString("app_channel_no", "Umeng"));
        intent.putExtra("appVersion", "1.0.1");
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 2457)
    }

    private fun initLoadingDialog() {
        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.setDelay(800)
    }

    private fun onVipClick(view: View) {
        startActivity(Intent(activity, VipActivity::class.java))
    }

    private fun onSetUpClick(view: View) {
        startActivity(Intent(activity, SetUpActivity::class.java))
    }

    private fun onIdeaClick(view: View) {
        startActivity(Intent(activity, IdeaActivity::class.java))
    }

    /**
     * The "url" extra is the literal string "app.protocol.url", not a value looked up here.
     * onPrivacyClick has the same shape with its own string and label.
     */
    private fun onUserAgreementClick(view: View) {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("url", "app.protocol.url")
        intent.putExtra("ysorxy", "用户协议")
        startActivity(intent)
    }

    private fun onPrivacyClick(view: View) {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("url", "app.privacy.url")
        intent.putExtra("ysorxy", "隐私政策")
        startActivity(intent)
    }

    /**
     * Only request code 2457 is handled. A missing intent, an empty "resultKey" extra or any
     * exception thrown while starting the login ends quietly. A non-empty key is saved as the
     * session token before LoginUtil.login fetches the user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2457) {
            if (data == null) {
                return
            }

            try {
                val resultKey: String? = data.getStringExtra("resultKey")
                if (true == StringUtils.isEmpty(resultKey)) {
                    return
                }
                // Stored before the login call, so the session already holds the token when
                // LoginUtil.login runs.
                UserSession.setToken(resultKey);
                LoginUtil.login(activity as AppCompatActivity, object : LoginUtil.LoginCallback {
                    override fun onSuccess(userInfo: RespUserInfoBean.UserInfo?) {
                        setViewInfo(userInfo!!);
                    }

                    override fun error(error: String?) {
                        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the header from one fetched user. The name goes into balanceText, and the avatar URL,
     * or the default avatar when it is empty, is loaded circle-cropped into settingsIcon before
     * the badge pair is switched.
     */
    private fun setViewInfo(userInfo: RespUserInfoBean.UserInfo) {
        LogUtil.debug("==setViewInfo userName:" + userInfo.userName + "," + UserSession.getUserName());
        myBinding.balanceText.text =  userInfo.userName

        if (true == StringUtils.isEmpty(userInfo.avatar)) {
            val request = Glide.with(requireActivity()).load(R.mipmap.ic_default_avatar).circleCrop() as RequestBuilder<*>
            request.into(myBinding.settingsIcon)
        } else {
            val request = Glide.with(requireActivity()).load(userInfo.avatar).circleCrop() as RequestBuilder<*>
            request.into(myBinding.settingsIcon)
        }

        // The badge follows the VIP state that the server gave.
        if (UserSession.isVip()) {
            myBinding.messageIcon.visibility = View.VISIBLE
            myBinding.vipIcon.visibility = View.GONE
        } else {
            myBinding.messageIcon.visibility = View.GONE
            myBinding.vipIcon.visibility = View.VISIBLE
        }

    }

    /**
     * Runs on every resume: shows the stored contact line. When logged out, the name, avatar and
     * VIP badge are reset. When logged in, the user info is fetched again through LoginUtil.login.
     */
    override fun onResume() {
        super.onResume()
        setConfigText("app.contact.url", myBinding.nicknameText)
        // The logged-out state mirrors setViewInfo with fixed values: the login prompt text,
        // messageIcon hidden, vipIcon shown and the default avatar.
        if (false == UserSession.isLoggedIn()) {
            myBinding.balanceText.text = "登录/注册"
            myBinding.messageIcon.visibility = View.GONE
            myBinding.vipIcon.visibility = View.VISIBLE
            val request = Glide.with(requireActivity()).load(R.mipmap.ic_default_avatar).circleCrop() as RequestBuilder<*>
            request.into(myBinding.settingsIcon)
            return
        }
        LoginUtil.login(activity as AppCompatActivity, object : LoginUtil.LoginCallback {
            override fun onSuccess(userInfo: RespUserInfoBean.UserInfo?) {
                setViewInfo(userInfo!!);
            }

            override fun error(error: String?) {
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            }
        })
    }

    /**
     * Lets other code mark the banner ready, so the next showBanner call loads it even when the ad
     * switches are off.
     */
    fun setBannerReady(bannerReady: Boolean) {
        this.bannerReady = bannerReady
    }

    fun showBanner() {
        LogUtil.debug("==showBanner");
        // Both switches must be true to force the flag. Otherwise the flag keeps the value it had,
        // so switches that are off never undo an earlier true.
        if (true == AdSwitches.isAdEnabled() && true == AdSwitches.isAdMine()) {
            bannerReady = true;
        }

        // Every call initialises ATSDK and replaces the previous ATBannerView in avatarFrame.
        if (true == bannerReady) {
            ATSDK.init(activity, "YOUR_AD_APP_ID", "YOUR_AD_APP_KEY")
            val mBannerView = ATBannerView(activity)
            mBannerView?.setPlacementId("YOUR_PLACEMENT_ID")
            // Failure and close hide avatarFrame, while a shown banner makes it visible and sets
            // bannerReady; the other callbacks only log.
            mBannerView?.setBannerAdListener(object : ATBannerListener {
                override fun onBannerLoaded() {
                    LogUtil.debug("banner onBannerLoaded");
                }

                override fun onBannerFailed(adError: AdError?) {
                    LogUtil.debug("banner onBannerFailed " + adError);
                    myBinding.avatarFrame?.visibility = View.GONE
                }

                override fun onBannerClicked(entity: ATAdInfo?) {
                    LogUtil.debug("banner onBannerClicked " + entity);
                }

                override fun onBannerShow(entity: ATAdInfo?) {
                    LogUtil.debug("banner onBannerShow " + entity);
                    LogUtil.debug("banner onBannerShow1 " + mBannerView.checkAdStatus());
                    LogUtil.debug("banner onBannerShow2 " + mBannerView.checkValidAdCaches());
                    myBinding.avatarFrame?.visibility = View.VISIBLE
                    setBannerReady(true);
                }

                override fun onBannerClose(entity: ATAdInfo?) {
                    LogUtil.debug("banner onBannerClose " + entity);
                    myBinding.avatarFrame?.visibility = View.GONE
                }

                override fun onBannerAutoRefreshed(entity: ATAdInfo?) {
                    LogUtil.debug("banner onBannerAutoRefreshed " + entity);
                }

                override fun onBannerAutoRefreshFail(adError: AdError?) {
                    LogUtil.debug("banner onBannerAutoRefreshFail " + adError);
                }
            })
            // The earlier banner goes first, so avatarFrame holds at most one banner from this
            // method. On the first call bannerView is null and this step is skipped.
            bannerView?.let {
                myBinding?.avatarFrame?.removeView(it)
                it.destroy()
            }
            bannerView = mBannerView
            // avatarFrame is made visible as soon as loading starts, and onBannerFailed hides it
            // again if no ad arrives.
            mBannerView?.loadAd()
            myBinding?.avatarFrame?.addView(mBannerView)
            myBinding?.avatarFrame?.visibility = View.VISIBLE
        }
    }

    /**
     * Each change to visible calls showBanner, so coming back to this page replaces the banner
     * with a fresh one.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.debug("==showBanner setUserVisibleHint");
        if (isVisibleToUser) {
            showBanner()
        }

    }
}
