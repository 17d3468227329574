/*
 * Validates a login bean, serializes it to JSON with Gson and sends a JSON POST to the login
 * endpoint. The JSON is Base64-encoded into the X-Param header. It is signed together with the app
 * id and the current second into X-CheckSum, and the response reaches the caller's callback.
 */
package zensalio.api2;

import com.google.gson.Gson;
import com.galrera.framework.bean.req.ReqLoginBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import app.update.checker.DataUtils;
import app.display.AppConfig;
import zensalio.http.HttpClient;
import zensalio.callback.ResponseCallback;
import zensalio.crypto.Base64Encoder;
import zensalio.crypto.ChecksumUtil;
import zensalio.util4.StringUtils;

/**
 * 登录请求
 */
public abstract class LoginRequest {

    /**
     * Throws when the bean is null or its appId, accountType or loginAccount is empty; the checks
     * run before serialization, so no request is made for such input.
     */
    public static void send(ReqLoginBean reqLoginBean, ResponseCallback callback) throws Exception {
        if (reqLoginBean == null) {
            throw new Exception("请求参数不能为空");
        }
        if (StringUtils.isEmpty(reqLoginBean.getAppId())) {
            throw new Exception("appId不能为空");
        }
        if (StringUtils.isEmpty(reqLoginBean.getAccountType())) {
            throw new Exception("accountType不能为空");
        }
        if (StringUtils.isEmpty(reqLoginBean.getLoginAccount())) {
            throw new Exception("loginAccount不能为空");
        }
        // Gson omits null fields by default, so optional fields left unset do not appear in the
        // encoded X-Param value.
        String jsonData = new Gson().toJson(reqLoginBean);

        Map<String, String> header = new HashMap<>();
        // Declared outside the try so the body builder below can read it; it stays empty if the
        // try fails before the checksum is computed.
        String X_CheckSum = "";
        try {
            String appid = DataUtils.isNotEmpty(reqLoginBean.getAppId()) ? reqLoginBean.getAppId() : AppConfig.getAppId();// 应用ID
            // Seconds since the epoch: the millisecond clock divided by 1000, with the remainder
            // dropped.
            String curtime = String.valueOf((System.currentTimeMillis()) / 1000); // 当前UTC时间戳,距离1970年1月1日0点0分0秒的描述 （秒）
            String base64Param = new String(Base64Encoder.encode(jsonData.getBytes("UTF-8")));
            X_CheckSum = ChecksumUtil.checksum(appid + curtime + base64Param); // 校验和字段
            header.put("X-Param", base64Param);
            header.put("X-AppId", appid);
            header.put("X-CurTime", curtime);
            header.put("X-CheckSum", X_CheckSum);
            header.put("Content-Type", "application/json");
        } catch (Exception e) {
            // Exceptions are only printed, and the request still goes out with a partly filled
            // header map.
            e.printStackTrace();
        }

        HttpClient.jsonPost()
                .url("https://backend.example/api/login")
                .body("{\"data\":" + X_CheckSum + "}")
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .headers(header)
                .build()
                .enqueue(callback);
    }
}
