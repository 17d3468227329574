/*
 * Stores login state in SpHelper's shared instance under keys for token, user type, expiry, name,
 * avatar and an update flag, and derives status from them: logged in when the token is non-empty,
 * VIP only for user type "1", and days left counted from the stored expiry. It also builds
 * ReqLoginBean requests from UMShare profile maps and checks JSON responses for success codes.
 * fetchAppInfo refreshes profile fields from "app/info" as a suspend call. Parsing and date
 * failures are caught and turned into false, "" or "0".
 */
package app.login

import android.app.Activity
import com.google.gson.Gson
import com.galrera.framework.bean.RespCommon
import com.galrera.framework.bean.req.ReqLoginBean
import com.galrera.framework.bean.resp.RespUserInfoBean
import app.api.ApiClient
import zensalio.list.JsonMap
import zensalio.util4.SpHelper
import app.update.checker.DataUtils
import java.util.Date
import java.util.concurrent.CancellationException

object UserSession {

    @JvmStatic
    fun isSuccessResponse(jsonString: String?): Boolean {
        try {
            // Input rejected by DataUtils.isEmpty2 and JSON that Gson cannot parse both end in
            // false; the code is compared as a string, so "200" and "0" both count as success.
            if (!DataUtils.isEmpty2(jsonString)) {
                val respCommon: RespCommon = Gson().fromJson(jsonString, RespCommon::class.java)
                return "200" == respCommon.code || "0" == respCommon.code
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Name and avatar stay stored; only token, type and expiry are reset, with type set to "0" so
     * isVip returns false.
     */
    fun clearSession() {
        setToken("")
        setUserType("0")
        setExpiresDate("")
    }

    fun formatExpiresDate(format: String?): String {
        try {
            val expiresDateStr = SpHelper.getInstance().getString("expires_date")
            if (DataUtils.isNotEmpty(expiresDateStr)) {
                // The stored raw expiry is reformatted with the caller's pattern; an empty stored
                // value or any exception gives "".
                return DateUtils.formatDate(expiresDateStr, format)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取剩余天数
     */
    fun getRemainingDays(): String {
        try {
            // The expiry is formatted and parsed with the same pattern so parseDate gets a known
            // layout; daysBetween then counts from now to the expiry, and a missing date or any
            // failure gives "0".
            val formattedDate = formatExpiresDate("yyyy-MM-dd HH:mm:ss")
            if (DataUtils.isNotEmpty(formattedDate)) {
                val parseDate = DateUtils.parseDate(formattedDate, "yyyy-MM-dd HH:mm:ss")
                return DateUtils.daysBetween(Date(), parseDate).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return "0"
    }

    fun buildLoginRequest(data: Map<String, String?>, accountType: String?): ReqLoginBean {
        val loginBean = ReqLoginBean()
        // Missing keys leave the matching bean fields null.
        val uid = data["uid"]
        val gender = data["gender"]
        val iconurl = data["iconurl"]
        val screenName = data["screen_name"]

        loginBean.accountType = accountType
        loginBean.avatar = iconurl
        loginBean.loginAccount = uid
        loginBean.nickName = screenName
        loginBean.appId = "fortune-telling"

        // Only the exact values "男" and "女" map to "0" and "1"; anything else, including a missing
        // gender, maps to "2".
        when (gender) {
            "男" -> loginBean.sex = ("0")
            "女" -> loginBean.sex = ("1")
            else -> loginBean.sex = ("2")
        }
        return loginBean
    }

    fun getUserName(): String? {
        return SpHelper.getInstance().getString("user_name", "")
    }

    fun isLoggedIn(): Boolean {

        // The "" default makes an absent token read as logged out.
        return DataUtils.isNotEmpty(SpHelper.getInstance().getString("login_token", ""))
    }

    fun getToken(): String? {
        return SpHelper.getInstance().getString("login_token", "")
    }

    fun isVip(): Boolean {
        val type = SpHelper.getInstance().getString("user_type", "")
        if (DataUtils.isNotEmpty(type)) {
            // Only the exact string "1" counts; "0" or any other value gives false.
            if ("1" == type) {
                return true
            }
        }
        return false
    }

    fun setExpiresDate(str: String?) {
        SpHelper.getInstance().putString("expires_date", str)
    }

    fun setUserAvatar(str: String?) {
        SpHelper.getInstance().putString("user_avatar", str)
    }


    fun setUserDataUpdate(str: String?) {
        SpHelper.getInstance().putString("user_data_update", str)
    }

    fun setToken(str: String?) {
        SpHelper.getInstance().putString("login_token", str)
    }

    fun setUserName(userName: String?) {
        SpHelper.getInstance().putString("user_name", userName)
    }

    fun setUserType(userName: String?) {
        SpHelper.getInstance().putString("user_type", userName)
    }

    suspend fun fetchAppInfo(activity: Activity) { //用户信息
        try {
            // With no token this returns at once and, unlike AccountSession.loadAppInfo, clears
            // nothing; a non-200 reply does clear the session.
            if (!isLoggedIn()) return
            val jsonMap = ApiClient.forActivity(activity).postNoBody(
                "app/info", JsonMap::class.java
            )
            if (jsonMap != null && jsonMap.getInteger("status") == 200) {
                val data = jsonMap.getMap("data")
                RespUserInfoBean()
                UserSession.setUserType(data.getString("user_type"))
                UserSession.setExpiresDate(data.getString("expires_date"))

                UserSession.setUserName(data.getString("nickname"))
                UserSession.setUserAvatar(data.getString("avatar"))
            } else {

                UserSession.clearSession()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
