/*
 * Sends an asynchronous GET request for the configuration entries of one app, filtered by a key.
 * fetchConfig validates the request bean and joins its fields into a query string. It
 * Base64-encodes that string and signs it together with the app id and a timestamp in seconds. The
 * encoded string, app id, timestamp and checksum go out as X- headers, the token goes as a plain
 * parameter, and the response reaches the caller only through the callback passed to enqueue.
 */
package zensalio.api2;

import com.galrera.framework.bean.req.ReqConfig;

import java.util.HashMap;
import java.util.Map;

import zensalio.callback.ResponseCallback;
import zensalio.crypto.Base64Encoder;
import zensalio.crypto.ChecksumUtil;
import zensalio.http.HttpClient;
import zensalio.request.GetRequest;
import zensalio.util4.StringUtils;
import app.update.checker.DataUtils;

/**
 * 拉取配置的列表
 */
public abstract  class ConfigApi {


    public static void fetchConfig(ReqConfig req, final  ResponseCallback callback) throws  Exception{
        if(req==null){
            throw  new  Exception("请求参数不能为空");
        }
        // Validation throws before any string or network work, so a rejected call never reaches
        // the callback. The token is not checked; a missing token is sent as an empty string.
        if(StringUtils.isEmpty(req.getAppId())){
            throw  new  Exception("appId不能为空");
        }
        if(StringUtils.isEmpty(req.getKeyword())){
            throw  new  Exception("keyWords不能为空");
        }
        StringBuffer sb = new StringBuffer();
        sb.append("app_id=");sb.append(req.getAppId());
        sb.append("&config_key=");sb.append(DataUtils.isNotEmpty(req.getKeyword())?req.getKeyword():"");
        sb.append("&app_code=");sb.append(DataUtils.isNotEmpty(req.getAppCode())?req.getAppCode():"");
        sb.append("&channel_number=");sb.append(DataUtils.isNotEmpty(req.getChannelNumber())?req.getChannelNumber():"");
        sb.append("&device_no=");sb.append(DataUtils.isNotEmpty(req.getDeviceNo())?req.getDeviceNo():"");
        String param = sb.toString();

        Map<String,String> map = new HashMap<>();
        try {
            String appId = req.getAppId();
            // The timestamp is whole seconds: a clock reading of 1234567 ms gives "1234". The
            // checksum input is the app id, then "1234", then the Base64 text, with no separators.
            String curTime = "" + (System.currentTimeMillis() / 1000);
            String encodeStr = new String(Base64Encoder.encode(param.getBytes("UTF-8")));
            String checkSum = ChecksumUtil.checksum(appId + curTime + encodeStr);
            map.put("X-Param", encodeStr);
            map.put("X-AppId", appId);
            map.put("X-CurTime", curTime);
            map.put("X-CheckSum", checkSum);
        }
        catch (Exception ex){
            ex.printStackTrace();

        }

        GetRequest getRequest=  HttpClient.get().url("https://server.example/api/config/list")
                .headers(map)
                .addParam("token",DataUtils.isNotEmpty(req.getToken())?req.getToken():"");
        getRequest.build().enqueue(callback);

    }
}
