/*
 * Posts an asynchronous form request that checks a mobile number against a product for one app.
 * checkMobile validates the bean and builds a query string of app id, mobile and product id. It
 * signs that string the same way as the other request classes here: Base64 of the UTF-8 bytes,
 * then a checksum over app id, seconds timestamp and that Base64 text. All four values are sent as
 * X- headers, with the token as a form parameter.
 */
package zensalio.api2;

import com.galrera.framework.bean.req.ReqCheckMobile;

import java.util.HashMap;
import java.util.Map;

import zensalio.callback.ResponseCallback;
import zensalio.crypto.Base64Encoder;
import zensalio.crypto.ChecksumUtil;
import zensalio.http.HttpClient;
import zensalio.request.FormPostRequest;
import app.display.AppConfig;
import zensalio.util4.StringUtils;
import app.update.checker.DataUtils;

public   abstract class MobileApi {

    public static void checkMobile(ReqCheckMobile req, final ResponseCallback callback) throws  Exception{
        if(req==null){
            throw  new  Exception("请求参数不能为空");
        }
        if(StringUtils.isEmpty(req.getAppId())){
            throw  new  Exception("appId不能为空");
        }
        if(StringUtils.isEmpty(req.getMobile())){
            throw  new  Exception("mobile不能为空");
        }
        if(StringUtils.isEmpty(req.getProductId())){
            throw  new  Exception("productId不能为空");
        }
        StringBuffer sb = new StringBuffer();
        // The app id is chosen by the same expression here and in the signing block, so the id
        // inside X-Param matches X-AppId and the checksum input.
        sb.append("app_id=");sb.append(DataUtils.isNotEmpty(req.getAppId())?req.getAppId():AppConfig.getAppId());
        sb.append("&mobile=");sb.append(req.getMobile());
        sb.append("&product_id=");sb.append(req.getProductId());
        String param = sb.toString();

        Map<String,String> map = new HashMap<>();
        try {
            String appId = DataUtils.isNotEmpty(req.getAppId())?req.getAppId():AppConfig.getAppId();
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


        FormPostRequest getRequest=  HttpClient.post().url("https://server.example/api/order/checkMobile")
                .headers(map)
                .addParam("token",DataUtils.isNotEmpty(req.getToken())?req.getToken():"");
        getRequest.build().enqueue(callback);
    }

}
