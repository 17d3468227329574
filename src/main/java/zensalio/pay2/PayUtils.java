/*
 * Prepares and launches WeChat payments through the WeChat SDK. registerWechat must run first,
 * because it creates the shared static api that startWechatPay uses. startWechatPay turns a
 * successful order response into a PayReq, filling fields from the server data or from PayConfig
 * defaults. signPayRequest signs that request by sorting its fields and handing them to signParams
 * for an uppercase MD5, and the request is then sent to the WeChat app.
 */
package zensalio.pay2;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galrera.framework.bean.RechageBean;
import com.galrera.framework.bean.resp.RespOrderBean;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import zensalio.config.PayConfig;

public abstract class PayUtils {
    private static String TAG = "PayUtils";

    public static IWXAPI api;

    /**
     * Iterates the sorted map in key order, skips null or empty values and any "sign" or "key"
     * entry, and appends the secret last. For {appid=a, noncestr=n} and key k, the hashed text is
     * appid=a&noncestr=n&key=k.
     */
    public static String signParams(String encode, SortedMap<String, String> params, String key) {
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, String>> set = params.entrySet();
        for (Iterator<Map.Entry<String, String>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            String k = entry.getKey();
            Object v = entry.getValue();
            if (null != v && !"".equals(v) && !"sign".equals(k)
                    && !"key".equals(k)) {
                sb.append(k + "=" + v + "&");
            }
        }
        sb.append("key=" + key);
        String param = sb.toString();
        String result = Md5Utils.md5(param, encode).toUpperCase();
        return result;
    }
    /**
     * 生成随机字符串
     */
    public static String createNonceStr() {
        // A UUID without dashes has 32 hex characters; the first 25 are kept.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 25);
    }

    public static String signPayRequest(PayReq req,String partnerKey) {
        // The TreeMap orders the six fields as appid, noncestr, package, partnerid, prepayid,
        // timestamp, which fixes the order of the signed text.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("appid", req.appId);
        map.put("partnerid", req.partnerId);
        map.put("prepayid", req.prepayId);
        map.put("noncestr", req.nonceStr);
        map.put("timestamp", req.timeStamp);
        map.put("package", req.packageValue);
        String sign = PayUtils.signParams("UTF-8", map, partnerKey);
        Log.d(TAG, "我的签名是：" + sign );
        return sign;
    }
    public static void registerWechat(Context context){
        try {
            api = WXAPIFactory.createWXAPI(context, PayConfig.appKey, false);
            api.registerApp(PayConfig.appKey);
        }catch (Exception e){
            Log.e(TAG, "注册到微信失败...." );
        }

    }

    public  static void startWechatPay(RespOrderBean respOrderBean, RechageBean product){
        try{

            // Returns silently unless data is present and code is "0". A null code throws inside
            // the try and is only printed.
            if(respOrderBean==null||respOrderBean.getData()==null||!respOrderBean.getCode().equals("0")||respOrderBean.getData()==null||respOrderBean.getData().equals("")){
                return;
            }
            // 将服务端返回的微信参数填入支付请求，缺省时使用本地配置
            PayReq request = new PayReq();
            request.appId =PayConfig.appKey ;
            if(respOrderBean.getData().getAppid()!=null){
                request.appId = respOrderBean.getData().getAppid();
            }
            request.partnerId = PayConfig.privateKey;
            if(respOrderBean.getData().getPartnerid()!=null){
                request.partnerId = respOrderBean.getData().getPartnerid();
            }
            if(respOrderBean.getData().getPrepayid()!=null){
                request.prepayId = respOrderBean.getData().getPrepayid();
            }
            if( createNonceStr()!=null){
                request.nonceStr = PayUtils.createNonceStr();
            }
            request.packageValue="Sign=WXPay";
            // The timestamp is in seconds and is set before signing, because it is one of the
            // signed fields.
            request.timeStamp =  ( System.currentTimeMillis()/1000) +"";

            String privateKey = PayConfig.partnerId;
            if(respOrderBean.getData().getPaykey()!=null){
                privateKey = respOrderBean.getData().getPaykey();
            }
            request.sign = PayUtils.signPayRequest(request, privateKey);
            // 发起请求
            api.getWXAppSupportAPI();
            api.registerApp(PayConfig.appKey);
            boolean sendFlag = api.sendReq(request);
            Log.d(TAG, "sendReq sendFlag= " + sendFlag);

        }catch (Exception e){
            e.printStackTrace();

        }

    }

}
