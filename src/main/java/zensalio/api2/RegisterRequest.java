/*
 * Validates a registration bean and sends a form POST to the register endpoint that carries no
 * form fields of its own. All registration data is joined into a query-style string: app id,
 * phone, nick name, SMS code, password, version, channel, platform and SMS type. That string
 * travels Base64-encoded in X-Param, and X-AppId, X-CurTime and X-CheckSum are computed from it.
 * The callback receives the response.
 */
package zensalio.api2;

import com.galrera.framework.bean.req.ReqRegisterBean;

import java.util.HashMap;
import java.util.Map;

import app.update.checker.DataUtils;
import app.display.AppConfig;
import zensalio.http.HttpClient;
import zensalio.callback.ResponseCallback;
import zensalio.crypto.Base64Encoder;
import zensalio.crypto.ChecksumUtil;
import zensalio.util4.StringUtils;

/**
 * 注册
 */
public abstract class RegisterRequest {

    /**
     * Throws when the bean is null or its appId, phone number or password is empty; these checks
     * run before the parameter string is built.
     */
    public static void send(ReqRegisterBean reqRegisterBean, ResponseCallback callback) throws Exception {
        if (reqRegisterBean == null) {
            throw new Exception("请求参数不能为空");
        }
        if (StringUtils.isEmpty(reqRegisterBean.getAppId())) {
            throw new Exception("appId不能为空");
        }
        if (StringUtils.isEmpty(reqRegisterBean.getPhoneNumber())) {
            throw new Exception("phoneNumbe不能为空");
        }
        if (StringUtils.isEmpty(reqRegisterBean.getPassWord())) {
            throw new Exception("passWord不能为空");
        }

        StringBuffer params = new StringBuffer();
        // Empty optional fields become empty values, with two exceptions. Nick name falls back to
        // the phone number, so phone 12345 with no nick name gives nick_name=12345. sms_type
        // defaults to 0. Values are not URL encoded.
        params.append("app_id=").append(DataUtils.isNotEmpty(reqRegisterBean.getAppId()) ? reqRegisterBean.getAppId() : AppConfig.getAppId())
                .append("&phone_number=").append(DataUtils.isNotEmpty(reqRegisterBean.getPhoneNumber()) ? reqRegisterBean.getPhoneNumber() : "")
                .append("&nick_name=").append(DataUtils.isNotEmpty(reqRegisterBean.getNickName()) ? reqRegisterBean.getNickName() : reqRegisterBean.getPhoneNumber())
                .append("&sms_code=").append(DataUtils.isNotEmpty(reqRegisterBean.getSmsCode()) ? reqRegisterBean.getSmsCode() : "")
                .append("&pass_word=").append(DataUtils.isNotEmpty(reqRegisterBean.getPassWord()) ? reqRegisterBean.getPassWord() : "")
                .append("&appVersion=").append(DataUtils.isNotEmpty(reqRegisterBean.getAppVersion()) ? reqRegisterBean.getAppVersion() : "")
                .append("&channelNo=").append(DataUtils.isNotEmpty(reqRegisterBean.getChannelNo()) ? reqRegisterBean.getChannelNo() : "")
                .append("&platform=").append(DataUtils.isNotEmpty(reqRegisterBean.getPlatform()) ? reqRegisterBean.getPlatform() : "")
                .append("&sms_type=").append(DataUtils.isNotEmpty(reqRegisterBean.getSmsType()) ? reqRegisterBean.getSmsType() : "0");

        Map<String, String> header = new HashMap<>();
        try {
            // Uses the same app id choice as the app_id field so the header and the encoded
            // parameters agree.
            String appid = DataUtils.isNotEmpty(reqRegisterBean.getAppId()) ? reqRegisterBean.getAppId() : AppConfig.getAppId();// 应用ID
            // Whole seconds: milliseconds divided by 1000, e.g. 1234999 ms gives 1234.
            String curtime = String.valueOf((System.currentTimeMillis()) / 1000); // 当前UTC时间戳,距离1970年1月1日0点0分0秒的描述 （秒）
            String base64Param = new String(Base64Encoder.encode(params.toString().getBytes("UTF-8")));
            // Joined with no separator in the order appid, time, encoded params; e.g. appid a,
            // time 1234 and param P sign the string a1234P.
            String X_CheckSum = ChecksumUtil.checksum(appid + curtime + base64Param); // 校验和字段
            header.put("X-Param", base64Param);
            header.put("X-AppId", appid);
            header.put("X-CurTime", curtime);
            header.put("X-CheckSum", X_CheckSum);
        } catch (Exception e) {
            // A failure only prints its stack trace; the POST below is still sent, possibly
            // missing some of the four headers.
            e.printStackTrace();
        }

        // No token param is added here, unlike the feedback and version requests.
        HttpClient.formPost()
                .url("https://backend.example/api/register")
                .headers(header)
                .build()
                .enqueue(callback);
    }
}
