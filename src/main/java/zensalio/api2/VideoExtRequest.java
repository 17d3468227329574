/*
 * Validates a video-ext bean and issues a GET to the video ext endpoint with the token as its only
 * request parameter. Paging, video id, ordering, status, search text and category are joined into
 * a query-style string. That string is Base64-encoded into X-Param, and X-AppId, X-CurTime and
 * X-CheckSum are computed from it. The callback receives the result.
 */
package zensalio.api2;

import com.galrera.framework.bean.req.ReqVideoExtBean;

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
 * 视频动态
 */
public abstract class VideoExtRequest {

    /**
     * Throws when the bean is null or its appId or videoId is empty, so video_id below is never
     * taken from an empty value.
     */
    public static void send(ReqVideoExtBean reqVideoExtBean, ResponseCallback callback) throws Exception {
        if (reqVideoExtBean == null) {
            throw new Exception("请求参数不能为空");
        }
        if (StringUtils.isEmpty(reqVideoExtBean.getAppId())) {
            throw new Exception("appId不能为空");
        }
        if (StringUtils.isEmpty(reqVideoExtBean.getVideoId())) {
            throw new Exception("videoId不能为空");
        }

        StringBuffer params = new StringBuffer();
        // order_by and status are tested against null, not emptiness, and default to 0. search_val
        // and category_id default to empty. Page index, page size and video id are appended as
        // their getters return them, and no value is URL encoded.
        params.append("app_id=").append(DataUtils.isNotEmpty(reqVideoExtBean.getAppId()) ? reqVideoExtBean.getAppId() : AppConfig.getAppId())
                .append("&page_index=").append(reqVideoExtBean.getPageIndex())
                .append("&page_size=").append(reqVideoExtBean.getPageSize())
                .append("&video_id=").append(reqVideoExtBean.getVideoId())
                .append("&order_by=").append(reqVideoExtBean.getOrderBy() == null ? "0" : reqVideoExtBean.getOrderBy())
                .append("&status=").append(reqVideoExtBean.getStatus() == null ? "0" : reqVideoExtBean.getStatus())
                .append("&search_val=").append(DataUtils.isNotEmpty(reqVideoExtBean.getSearchVal()) ? reqVideoExtBean.getSearchVal() : "")
                .append("&category_id=").append(DataUtils.isNotEmpty(reqVideoExtBean.getCategoryId()) ? reqVideoExtBean.getCategoryId() : "");

        Map<String, String> header = new HashMap<>();
        try {
            // Repeats the app_id choice so header and encoded parameters agree.
            String appid = DataUtils.isNotEmpty(reqVideoExtBean.getAppId()) ? reqVideoExtBean.getAppId() : AppConfig.getAppId();// 应用ID
            // Whole seconds: 1234999 ms gives 1234.
            String curtime = String.valueOf((System.currentTimeMillis()) / 1000); // 当前UTC时间戳,距离1970年1月1日0点0分0秒的描述 （秒）
            String base64Param = new String(Base64Encoder.encode(params.toString().getBytes("UTF-8")));
            // Signs appid, time and Base64 text concatenated in that order with no separator.
            String X_CheckSum = ChecksumUtil.checksum(appid + curtime + base64Param); // 校验和字段
            header.put("X-Param", base64Param);
            header.put("X-AppId", appid);
            header.put("X-CurTime", curtime);
            header.put("X-CheckSum", X_CheckSum);
        } catch (Exception e) {
            // A failure is printed and swallowed; the GET is still sent with the headers put so
            // far.
            e.printStackTrace();
        }

        // An absent token becomes an empty string rather than dropping the param.
        HttpClient.get()
                .url("https://backend.example/api/video/ext")
                .headers(header)
                .param("token", DataUtils.isNotEmpty(reqVideoExtBean.getToken()) ? reqVideoExtBean.getToken() : "")
                .build()
                .enqueue(callback);
    }
}
