/*
 * Keeps login state in the default preferences through PrefsUtils: the token under "login_token",
 * plus account type, user type, expiry date and a "user_data_update" flag. loadAppInfo refreshes
 * user type and expiry from the "app/info" endpoint when a token is stored. When no token is
 * stored, or the response is missing or its status is not 200, it wipes the session through
 * clearSession instead. Both the refresh and the wipe end by setting the update flag to "1".
 */
package app.login

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galrera.framework.bean.resp.RespUserInfoBean
import app.api.ApiClient
import app.update.checker.DataUtils
import kotlinx.coroutines.launch
import zensalio.list.JsonMap

object AccountSession {

    @JvmStatic
    fun loadAppInfo(activity: AppCompatActivity) { //用户信息
        try {
            if (isLoggedIn()) {
                // The request runs in a coroutine on the activity's lifecycle scope, so
                // loadAppInfo returns before any response arrives, and the work stops with that
                // scope.
                activity.lifecycleScope.launch {
                    val jsonMap = ApiClient.forActivity(activity).postNoBody(
                        "app/info", JsonMap::class.java
                    )
                    if (jsonMap != null && jsonMap.getInteger("status") == 200) {
                        val data = jsonMap.getMap("data")
                        RespUserInfoBean()
                        setUserType(data.getString("user_type"))
                        setExpiresDate(data.getString("expires_date"))
                        markUserDataUpdated()
                    } else {
                        clearSession()
                    }
                }
            } else {
                clearSession()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getToken(): String? {
        return PrefsUtils.getDefaultString("login_token")
    }

    /**
     * A stored empty token, as written by clearSession, reads as logged out, the same as a token
     * that was never stored.
     */
    fun isLoggedIn(): Boolean {
        return DataUtils.isNotEmpty(PrefsUtils.getDefaultString("login_token"))
    }

    /**
     * Resets to logged-out values: an empty token makes isLoggedIn false and the user type falls
     * back to "0". The update flag is still raised so readers of "user_data_update" notice the
     * change.
     */
    fun clearSession() {
        setToken("")
        setAccountType("")
        setUserType("0")
        setExpiresDate("")
        markUserDataUpdated()
    }

    fun setAccountType(type: String?) {
        PrefsUtils.putString("account_type", type)
    }

    fun markUserDataUpdated() {
        PrefsUtils.putString("user_data_update", "1")
    }

    fun setExpiresDate(str: String?) {
        PrefsUtils.putString("expires_date", str)
    }

    fun setToken(str: String?) {
        PrefsUtils.putString("login_token", str)
    }

    fun setUserType(userType: String?) {
        PrefsUtils.putString("user_type", userType)
    }
}
