/*
 * Runs the login flows on top of UserSession's stored state. login refreshes an already logged-in
 * user from "user/info", saves nickname, avatar, type and expiry into UserSession and hands them
 * to the callback, or reports an error and clears the session. init shows a chooser only when no
 * token is stored. QQ and WeChat choices go through UMShare's getPlatformInfo into authListener,
 * while the phone choice hands off to LoginActivity as a started activity. Success data from the
 * third-party route becomes a login request through UserSession.buildLoginRequest.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.share.ShareDialog
import com.elreza.wmzw.ui.activity.LoginActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.galrera.framework.bean.resp.RespUserInfoBean
import kotlinx.coroutines.launch
import zensalio.config.PayConfig
import zensalio.list.JsonMap
import zensalio.dialog.LoadingDialog

/**
 * LoginUtil keeps the activity, fragment, dialog and callback from the last init call until the
 * chosen login ends (the phone screen started, or auth completed, failed or cancelled), then releases
 * them. The chooser and auth listeners below read these fields and assert them non-null, so init
 * must run before any of them fire.
 */
object LoginUtil {
    private var fragment: Fragment? = null
    private var activity: Activity? = null
    private var loadingDialog: LoadingDialog? = null
    private var callback: LoginCallback? = null
    fun login(
        activity: AppCompatActivity, listener: LoginCallback
    ) {
        try {
            // With no stored token, the block is skipped and the listener is never called.
            if (UserSession.isLoggedIn()) {
                activity.lifecycleScope.launch {
                    LogUtil.debug("==getUserInfo")
                    val jsonMap = ApiClient.forActivity(activity).postNoBody(
                        "user/info", JsonMap::class.java
                    )
                    LogUtil.debug("==getUserInfo:$jsonMap")
                    if (jsonMap != null && jsonMap.getInteger("status") == 200) {
                        val data = jsonMap.getMap("data")
                        // Values are written to UserSession before the listener runs, so the
                        // listener can already read them from the session.
                        val userInfo = RespUserInfoBean.UserInfo()
                        Log.d("LoginUtil", "getUserInfo resp:" + jsonMap)
                        userInfo.userName = (data.getString("nickname"))
                        userInfo.avatar = (data.getString("avatar"))
                        userInfo.userType = (data.getString("user_type"))
                        userInfo.endDate = (data.getString("expires_date"))

                        UserSession.setUserName(userInfo.userName)
                        UserSession.setUserAvatar(userInfo.avatar)
                        UserSession.setUserType(userInfo.userType)
                        UserSession.setExpiresDate(userInfo.endDate)
                        listener.onSuccess(userInfo)
                    } else {
                        // The listener is told first and the session is cleared afterwards, so
                        // during this call isLoggedIn still returns true.
                        listener.error("登陆超时,请稍后重试...")
                        UserSession.clearSession()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun init(
        act: Activity?, fragment: Fragment?, dialog: LoadingDialog?, listener: LoginCallback?
    ) {
        // Each call overwrites what an earlier, unfinished call stored, so a pending auth callback
        // would use the newest dialog and callback.
        callback = listener
        this.fragment = fragment
        activity = act
        loadingDialog = dialog
        try {
            // The fields are assigned even when a token is already stored, but then no chooser is
            // shown.
            if (!UserSession.isLoggedIn()) {
                // Phone is always offered. QQ is added only when PayConfig.debug is set, and
                // WeChat only when PayConfig.sLogEnabled is set.
                val items = arrayListOf<String>()
                items.add("phone")
                if (PayConfig.debug) items.add("qq")
                if (PayConfig.sLogEnabled) items.add("weixin")
                // The array keeps the order phone, qq, weixin, and that is the order handed to
                // ShareDialog.show.
                val phones = items.toTypedArray()
                ShareDialog.show(
                    act, phones, loginTypeListener
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val loginTypeListener = object : ShareDialog.ShareListener {
        override fun onQq() {
            val umShareAPI = UMShareAPI.get(activity)
            // QQ shows the loading dialog here before the request, and authListener.onStart shows
            // it again; WeChat relies on onStart alone.
            if (umShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                loadingDialog!!.show("正在登录中...")
                umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener)
            } else {
                // When QQ is not installed, only a message appears and the stored fields are kept,
                // so the user can pick another option.
                loadingDialog!!.showMessage("请先安装QQ!")
            }
        }

        override fun onWeixin() {
            val umShareAPI = UMShareAPI.get(activity)
            if (umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                val config = UMShareConfig()
                // Asks UMShare to run authorization when fetching WeChat user info; it is set on
                // the instance before getPlatformInfo so this request uses it.
                config.isNeedAuthOnGetUserInfo(true)
                UMShareAPI.get(activity).setShareConfig(config)
                UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener)
            } else {
                loadingDialog!!.showMessage("请先安装微信!")
            }
        }

        override fun onPhone() {
            // The same request code 2457 goes into the extras and into startActivityForResult, so
            // the returning result can be matched to this request.
            val phoneIntent = Intent(activity, LoginActivity::class.java)
            val myAppId = "fortune-telling"
            phoneIntent.putExtra("myAppId", myAppId)
            phoneIntent.putExtra("requestCode", 2457)
            phoneIntent.putExtra("resultKey", "resultKey")
            // A stored fragment takes precedence, so the result arrives in the fragment; without
            // one the activity starts it and must be non-null.
            fragment?.startActivityForResult(phoneIntent, 2457) ?: activity!!.startActivityForResult(phoneIntent, 2457)
            // Fields are released right after launch because the phone result comes back through
            // onActivityResult, not through this object's callback.
            release()
        }
    }

    private fun release() {
        fragment = null
        activity = null
        loadingDialog = null
        callback = null
    }

    /**
     * Every terminal callback (complete, error, cancel) dismisses the dialog and calls release, so
     * a single auth attempt uses the stored fields once.
     */
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            loadingDialog!!.show("正在登录中...")
            Log.d("LoginUtil", "onStart$platform")
        }

        override fun onComplete(platform: SHARE_MEDIA, code: Int, data: Map<String, String>) {
            loadingDialog!!.dismiss()
            Log.d("LoginUtil", "onComplete map$data")
            Log.d("LoginUtil", "onComplete$platform")
            // account type: 3 for QQ, 2 otherwise
            val accountType = if ("QQ" == platform.toString()) "3" else "2"
            UserSession.buildLoginRequest(data, accountType).setAppId("fortune-telling")
            release()

        }


        override fun onError(platform: SHARE_MEDIA, code: Int, err: Throwable) {
            loadingDialog!!.dismiss()
            // The error text matches the one login sends on a failed "user/info" call.
            callback!!.error("登陆超时,请稍后重试...")
            Log.d("LoginUtil", "onError$platform")
            release()
        }

        override fun onCancel(platform: SHARE_MEDIA, code: Int) {
            // A cancel only dismisses and releases; the callback hears nothing.
            loadingDialog!!.dismiss()
            Log.d("LoginUtil", "onCancel$platform")
            release()
        }
    }

    /**
     * onSuccess receives the UserInfo that login filled from "user/info"; error receives a message
     * meant for display.
     */
    interface LoginCallback {
        fun onSuccess(userInfo: RespUserInfoBean.UserInfo?)
        fun error(msg: String?)
    }
}
