/*
 * Validates a version-check bean and issues a GET to the version endpoint with the token as its
 * only request parameter. App id, package name, app code, channel and imei are joined into a
 * query-style string. That string is Base64-encoded into X-Param and signed with the app id and
 * the current second in X-CheckSum, and the result reaches the callback.
 */
package zensalio.api2;

import com.blankj.utilcode.util.AppUtils;
import com.galrera.framework.bean.req.ReqVersion;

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
 * 版本升级
 */
public abstract class VersionRequest {

    /**
     * Throws when the bean is null or its appId, appCode or channelNumber is empty, before any
     * string or header is built.
     */
    public static void send(ReqVersion reqVersion, ResponseCallback callback) throws Exception {
        if (reqVersion == null) {
            throw new Exception("请求参数不能为空");
        }
        if (StringUtils.isEmpty(reqVersion.getAppId())) {
            throw new Exception("appId不能为空");
        }
        if (StringUtils.isEmpty(reqVersion.getAppCode())) {
            throw new Exception("版本号不能为空");
        }
        if (StringUtils.isEmpty(reqVersion.getChannelNumber())) {
            throw new Exception("渠道号不能为空");
        }

        // The field order fixes the encoded string and therefore the checksum; reordering fields
        // changes both.
        StringBuffer params = new StringBuffer();
        // An empty package name or imei becomes "", an empty app code comes from
        // AppUtils.getAppVersionName(), and an empty channel number becomes a fixed channel name.
        // Values are not URL encoded.
        params.append("app_id=").append(DataUtils.isNotEmpty(reqVersion.getAppId()) ? reqVersion.getAppId() : AppConfig.getAppId())
                .append("&package_name=").append(DataUtils.isNotEmpty(reqVersion.getPackageName()) ? reqVersion.getPackageName() : "")//包
                .append("&app_code=").append(DataUtils.isNotEmpty(reqVersion.getAppCode()) ? reqVersion.getAppCode() : AppUtils.getAppVersionName())//版本号
                .append("&channel_id=").append(DataUtils.isNotEmpty(reqVersion.getChannelNumber()) ? reqVersion.getChannelNumber() : "Umeng")//渠道号
                .append("&imei=").append(DataUtils.isNotEmpty(reqVersion.getImei()) ? reqVersion.getImei() : "");//设备id

        Map<String, String> header = new HashMap<>();
        try {
            // Same app id choice as the app_id field, so header and encoded parameters name one
            // app.
            String appid = DataUtils.isNotEmpty(reqVersion.getAppId()) ? reqVersion.getAppId() : AppConfig.getAppId();// 应用ID
            // Integer division by 1000 yields whole seconds, e.g. 1234999 ms becomes 1234.
            String curtime = String.valueOf((System.currentTimeMillis()) / 1000); // 当前UTC时间戳,距离1970年1月1日0点0分0秒的描述 （秒）
            String base64Param = new String(Base64Encoder.encode(params.toString().getBytes("UTF-8")));
            // Concatenated without separators as appid, time, Base64 text; e.g. appid a, time
            // 1234, param P sign a1234P.
            String X_CheckSum = ChecksumUtil.checksum(appid + curtime + base64Param); // 校验和字段
            header.put("X-Param", base64Param);
            header.put("X-AppId", appid);
            header.put("X-CurTime", curtime);
            header.put("X-CheckSum", X_CheckSum);
        } catch (Exception e) {
            // Only printed; the GET is still issued, with whichever headers were already put.
            e.printStackTrace();
        }

        // The token falls back to an empty string, so the token param is present even when the
        // bean has none.
        HttpClient.get()
                .url("https://backend.example/api/version/get")
                .headers(header)
                .param("token", DataUtils.isNotEmpty(reqVersion.getToken()) ? reqVersion.getToken() : "")
                .build()
                .enqueue(callback);
    }
}
