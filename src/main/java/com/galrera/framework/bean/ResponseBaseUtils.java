package com.galrera.framework.bean;

import com.galrera.framework.bean.req.ReqLoginBean;
import com.google.gson.JsonParser;

import java.util.Map;

import app.login.UserSession;

/**
 * Helpers for backend answers and third-party sign-in data.
 */
public abstract class ResponseBaseUtils {

    /** The JSON text of an answer: a body sent as a quoted JSON string is unquoted; null gives "". */
    public static String getRealResponse(String response) {
        if (response == null) {
            return "";
        }
        String text = response.trim();
        if (text.startsWith("\"")) {
            try {
                return JsonParser.parseString(text).getAsString();
            } catch (RuntimeException e) {
                return text;
            }
        }
        return text;
    }

    /** True when the answer's code is "200" or "0". */
    public static boolean isSuccess(String response) {
        return UserSession.isSuccessResponse(response);
    }

    /** A login request for a third-party sign-in (accountType "2" WeChat, "3" QQ) to the given app. */
    public static ReqLoginBean getUserInfo(Map<String, String> data, String accountType, String appId) {
        ReqLoginBean bean = UserSession.INSTANCE.buildLoginRequest(data, accountType);
        bean.setAppId(appId);
        return bean;
    }
}
