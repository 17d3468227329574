/*
 * Sends three kinds of asynchronous order requests for one app: a lookup of one order by number,
 * creation of an order, and a paged list. Each method follows the same sequence: validate the
 * bean, throwing a plain Exception on a missing field; join fields into an app_id=...&... query
 * string; Base64-encode its UTF-8 bytes; compute a checksum over app id, seconds timestamp and
 * that Base64 text. The four values go out as X- headers with the token as a parameter. Creation
 * uses a form POST; the lookup and the list use GET.
 */
package zensalio.api2;

import com.galrera.framework.bean.req.ReqOrderBean;

import java.util.HashMap;
import java.util.Map;

import zensalio.callback.ResponseCallback;
import zensalio.crypto.Base64Encoder;
import zensalio.crypto.ChecksumUtil;
import zensalio.http.HttpClient;
import zensalio.request.FormPostRequest;
import zensalio.request.GetRequest;
import app.display.AppConfig;
import zensalio.util4.StringUtils;
import app.update.checker.DataUtils;

public abstract class OrderApi {


    public static void queryOrder(ReqOrderBean req, final ResponseCallback callback) throws  Exception{
        if(req==null){
            throw  new  Exception("请求参数不能为空");
        }
        if(StringUtils.isEmpty(req.getAppId())){
            throw  new  Exception("appId不能为空");
        }
        // Only a null order number is rejected, so an empty order number passes and is sent as
        // outtrade_no with no value.
        if(req.getOrderNo()==null){
            throw  new  Exception("订单号不能为空");
        }

        StringBuffer sb = new StringBuffer();
        sb.append("app_id=");sb.append(DataUtils.isNotEmpty(req.getAppId())?req.getAppId():AppConfig.getAppId());
        sb.append("&outtrade_no=");sb.append(req.getOrderNo());
        String param = sb.toString();

        Map<String,String> map = new HashMap<>();
        try {
            String appId = DataUtils.isNotEmpty(req.getAppId())?req.getAppId():AppConfig.getAppId();
            // Whole seconds: a clock reading of 1234567 ms gives "1234". The checksum input is the
            // app id, "1234" and the Base64 text concatenated with no separators.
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


        GetRequest getRequest=  HttpClient.get().url("https://server.example//api/order/findOrder")
                .headers(map)
                .addParam("token",DataUtils.isNotEmpty(req.getToken())?req.getToken():"");
        getRequest.build().enqueue(callback);
    }

    /**
     * Unlike queryOrder, nothing beyond the app id is required; every other field is optional and
     * falls back to a default when absent.
     */
    public static void addOrder(ReqOrderBean req, final ResponseCallback callback) throws  Exception{
        if(req==null){
            throw  new  Exception("请求参数不能为空");
        }
        if(StringUtils.isEmpty(req.getAppId())){
            throw  new  Exception("appId不能为空");
        }

        StringBuffer sb = new StringBuffer();
        sb.append("app_id=");sb.append(DataUtils.isNotEmpty(req.getAppId())?req.getAppId():AppConfig.getAppId());
        sb.append("&product_id=");sb.append(req.getProductId()!=null?String.valueOf(req.getProductId()):"");
        // When fields are missing, pay_type becomes "1", channel_number a fixed channel name and
        // amount 0, while product, mobile and the three bless fields become empty. For example, a
        // bean holding only app id "a1" still produces every key, as in
        // app_id=a1&product_id=&pay_type=1&mobile=..., ending with &blessDesc=.
        sb.append("&pay_type=");sb.append(req.getPayType()!=null?String.valueOf(req.getPayType()):"1");
        sb.append("&mobile=");sb.append(DataUtils.isNotEmpty(req.getMobile())?String.valueOf(req.getMobile()):"");
        sb.append("&channel_number=");sb.append(DataUtils.isNotEmpty(req.getChannelNumber())?req.getChannelNumber():"xiaomi");
        sb.append("&amount=");sb.append(req.getAmount()!=null?String.valueOf(req.getAmount()):0);
        sb.append("&blessName=");sb.append(DataUtils.isNotEmpty(req.getBlessName())?req.getBlessName():"");
        sb.append("&blessType=");sb.append(DataUtils.isNotEmpty(req.getBlessType())?req.getBlessType():"");
        sb.append("&blessDesc=");sb.append(DataUtils.isNotEmpty(req.getBlessDesc())?req.getBlessDesc():"");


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


        FormPostRequest getRequest=  HttpClient.post().url("https://server.example/api/order/add")
                .headers(map)
                .addParam("token",DataUtils.isNotEmpty(req.getToken())?req.getToken():"");
        getRequest.build().enqueue(callback);
    }



    public static void queryOrderList(ReqOrderBean req, final ResponseCallback callback) throws  Exception{
        if(req==null){
            throw  new  Exception("请求参数不能为空");
        }
        if(StringUtils.isEmpty(req.getAppId())){
            throw  new  Exception("appId不能为空");
        }

        StringBuffer sb = new StringBuffer();
        sb.append("app_id=");sb.append(DataUtils.isNotEmpty(req.getAppId())?req.getAppId():AppConfig.getAppId());
        // page_index and page_size are appended exactly as the bean returns them, with no default
        // or range check, so whatever the bean holds, including an unset value, is what the server
        // sees.
        sb.append("&page_index=");sb.append(req.getPageIndex());
        sb.append("&page_size=");sb.append(req.getPageSize());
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


        GetRequest getRequest=  HttpClient.get().url("https://server.example/api/order/succlist")
                .headers(map)
                .addParam("token",DataUtils.isNotEmpty(req.getToken())?req.getToken():"");
        getRequest.build().enqueue(callback);
    }
}
