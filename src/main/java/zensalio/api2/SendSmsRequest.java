/*
 * Validates an SMS-code request bean, serializes it with Gson and posts it as JSON to the
 * send-SMS-code endpoint. The JSON is Base64-encoded into X-Param. An X-CheckSum is computed over
 * the app id, the current second and that encoding, and the response is delivered to the supplied
 * callback.
 */
package zensalio.api2;

import com.google.gson.Gson;
import com.galrera.framework.bean.req.ReqSendSmsBean;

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
 * 获取验证码
 */
public abstract class SendSmsRequest {

    /**
     * Runs eight checks in order: the bean must be non-null, then appId, appCode, channelNo,
     * phone, nonceStr, smsType and sign must each be non-empty. The first failing check throws
     * with its own message, and nothing is sent.
     */
    public static void send(ReqSendSmsBean reqSendSmsBean, ResponseCallback callback) throws Exception {
        if (reqSendSmsBean == null) {
            throw new Exception("请求参数不能为空");
        }
        if (StringUtils.isEmpty(reqSendSmsBean.getAppId())) {
            throw new Exception("appId不能为空");
        }
        if (StringUtils.isEmpty(reqSendSmsBean.getAppCode())) {
            throw new Exception("appcode不能为空");
        }
        if (StringUtils.isEmpty(reqSendSmsBean.getChannelNo())) {
            throw new Exception("channel不能为空");
        }
        if (StringUtils.isEmpty(reqSendSmsBean.getPhone())) {
            throw new Exception("phone不能为空");
        }
        if (StringUtils.isEmpty(reqSendSmsBean.getNonceStr())) {
            throw new Exception("nonce不能为空");
        }
        if (StringUtils.isEmpty(reqSendSmsBean.getSmsType())) {
            throw new Exception("smstype不能为空");
        }
        if (StringUtils.isEmpty(reqSendSmsBean.getSign())) {
            throw new Exception("sign不能为空");
        }
        // The bean's sign field is passed through as the caller set it; this method computes only
        // the header checksum.
        String jsonData = new Gson().toJson(reqSendSmsBean);

        Map<String, String> header = new HashMap<>();
        // Kept outside the try so the body builder can read it; it stays empty if checksum
        // computation does not complete.
        String X_CheckSum = "";
        try {
            String appid = DataUtils.isNotEmpty(reqSendSmsBean.getAppId()) ? reqSendSmsBean.getAppId() : AppConfig.getAppId();// 应用ID
            // Whole seconds since the epoch; the remainder of the millisecond count is dropped.
            String curtime = String.valueOf((System.currentTimeMillis()) / 1000); // 当前UTC时间戳,距离1970年1月1日0点0分0秒的描述 （秒）
            String base64Param = new String(Base64Encoder.encode(jsonData.getBytes("UTF-8")));
            // Order matters: appid, then time, then the Base64 text, concatenated with nothing
            // between them.
            X_CheckSum = ChecksumUtil.checksum(appid + curtime + base64Param); // 校验和字段
            header.put("X-Param", base64Param);
            header.put("X-AppId", appid);
            header.put("X-CurTime", curtime);
            header.put("X-CheckSum", X_CheckSum);
            header.put("Content-Type", "application/json");
        } catch (Exception e) {
            // Errors are printed and swallowed, so the POST still goes out with the headers put so
            // far.
            e.printStackTrace();
        }

        HttpClient.jsonPost()
                .url("https://backend.example/api/sms/sendSmsCode")
                .body("{\"data\":" + X_CheckSum + "}")
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .headers(header)
                .build()
                .enqueue(callback);
    }
}
