/*
 * Builds a paged feedback-list query and sends it as a form POST whose only form field is the
 * token. The app id, page index, page size and imei are joined into a query-style string. That
 * string is Base64-encoded into the X-Param header, next to X-AppId, X-CurTime and an X-CheckSum
 * computed over the three. The response goes to the caller's callback.
 */
package zensalio.api2;

import com.galrera.framework.bean.req.ReqFeedBackList;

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
 * 反馈列表
 */
public abstract class FeedbackListRequest {

    /**
     * Throws before any request is built when the bean is null or its appId is empty; an empty
     * imei is replaced by a fixed value.
     */
    public static void send(ReqFeedBackList feedBackList, ResponseCallback callback) throws Exception {
        if (feedBackList == null) {
            throw new Exception("请求参数不能为空");
        }
        if (StringUtils.isEmpty(feedBackList.getAppId())) {
            throw new Exception("appId不能为空");
        }

        StringBuffer params = new StringBuffer();
        // Values are appended without URL encoding, so an & or = inside one would split a field in
        // the encoded string.
        params.append("app_id=").append(DataUtils.isNotEmpty(feedBackList.getAppId()) ? feedBackList.getAppId() : AppConfig.getAppId())
                .append("&page_index=").append(feedBackList.getPageIndex())
                .append("&page_size=").append(feedBackList.getPageSize())
                .append("&imei=").append(DataUtils.isNotEmpty(feedBackList.getImei()) ? feedBackList.getImei() : "11");

        Map<String, String> header = new HashMap<>();
        try {
            String appid = DataUtils.isNotEmpty(feedBackList.getAppId()) ? feedBackList.getAppId() : AppConfig.getAppId();// 应用ID
            // Integer division turns milliseconds into whole seconds, e.g. 1234999 ms gives 1234.
            String curtime = String.valueOf((System.currentTimeMillis()) / 1000); // 当前UTC时间戳,距离1970年1月1日0点0分0秒的描述 （秒）
            String base64Param = new String(Base64Encoder.encode(params.toString().getBytes("UTF-8")));
            // The three strings are joined with no separator in the order appid, time, encoded
            // params, so changing that order changes the checksum.
            String X_CheckSum = ChecksumUtil.checksum(appid + curtime + base64Param); // 校验和字段
            header.put("X-Param", base64Param);
            header.put("X-AppId", appid);
            header.put("X-CurTime", curtime);
            header.put("X-CheckSum", X_CheckSum);
        } catch (Exception e) {
            // A failure here only prints the stack trace; the request below is still sent with
            // whatever headers were put before the failure.
            e.printStackTrace();
        }

        HttpClient.formPost()
                .url("https://backend.example/api/feedback/get")
                .headers(header)
                .param("token", DataUtils.isNotEmpty(feedBackList.getToken()) ? feedBackList.getToken() : "")
                .build()
                .enqueue(callback);
    }
}
