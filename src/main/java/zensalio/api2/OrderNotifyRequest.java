/*
 * Serializes an order-notify bean to JSON and sends it as a JSON POST to the order notify
 * endpoint. The JSON is Base64-encoded in X-Param and signed into X-CheckSum along with the
 * configured app id and the current second.
 */
package zensalio.api2;

import com.google.gson.Gson;
import com.galrera.framework.bean.req.ReqOrderNotifyBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import zensalio.http.HttpClient;
import zensalio.callback.ResponseCallback;
import app.display.AppConfig;
import zensalio.crypto.Base64Encoder;
import zensalio.crypto.ChecksumUtil;

/**
 * 订单通知
 */
public abstract class OrderNotifyRequest {

    /**
     * Unlike the other senders in this package, it validates nothing and declares no checked
     * exception. A null bean serializes to the JSON text null and is still sent.
     */
    public static void send(ReqOrderNotifyBean reqOrderNotifyBean, ResponseCallback callback) {
        String reqDataJsonString = new Gson().toJson(reqOrderNotifyBean);

        Map<String, String> header = new HashMap<>();
        String X_CheckSum = "";
        try {
            // The app id here always comes from AppConfig, never from the bean.
            String appid = AppConfig.getAppId();// 应用ID
            String curtime = String.valueOf((System.currentTimeMillis()) / 1000); // 当前UTC时间戳,距离1970年1月1日0点0分0秒的描述 （秒）
            String base64Param = new String(Base64Encoder.encode(reqDataJsonString.getBytes("UTF-8")));
            X_CheckSum = ChecksumUtil.checksum(appid + curtime + base64Param); // 校验和字段
            header.put("X-Param", base64Param);
            header.put("X-AppId", appid);
            header.put("X-CurTime", curtime);
            header.put("X-CheckSum", X_CheckSum);
            header.put("Content-Type", "application/json");
        } catch (Exception e) {
            // Encoding or checksum failures are printed and swallowed, so the request still goes
            // out with partial headers.
            e.printStackTrace();
        }

        HttpClient.jsonPost()
                .url("https://backend.example/api/order/notify")
                .body("{\"data\":" + X_CheckSum + "}")
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .headers(header)
                .build()
                .enqueue(callback);
    }
}
