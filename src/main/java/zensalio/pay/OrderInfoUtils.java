package zensalio.pay;

import android.util.Base64;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import zensalio.config.PayConfig;

/**
 * Builds the order string of an Alipay app payment: its parameters, their URL-encoded form and
 * their RSA signature made with the key the server sends.
 */
public abstract class OrderInfoUtils {

    /** An order number: the time to the second and a random suffix. */
    public static String generatePrepayId() {
        String time = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
        return time + new Random().nextInt(100000);
    }

    public static Map<String, String> buildOrderParamMap(PayParams params) {
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("timeout_express", params.getTimeoutExpress());
        biz.put("product_code", params.getProductCode());
        biz.put("total_amount", params.getTotalAmount());
        biz.put("subject", params.getSubject());
        biz.put("body", params.getDescription());
        biz.put("out_trade_no", params.getPrepayId());
        if (params.getSignParams() != null) {
            biz.put("agreement_sign_params", params.getSignParams());
        }
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_id", params.getAppId());
        map.put("biz_content", new Gson().toJson(biz));
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("notify_url", PayConfig.notifyUrl);
        map.put("sign_type", "RSA2");
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /** key=value pairs joined by '&', the values URL-encoded. */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /**
     * "sign=" and the URL-encoded signature of the sorted, unencoded pairs: SHA256withRSA when
     * rsa2, else SHA1withRSA, with the Base64 PKCS#8 private key. A key that can't sign gives an
     * empty signature.
     */
    public static String getSign(Map<String, String> map, String key, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String name : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(name).append('=').append(map.get(name));
        }
        String sign;
        try {
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
            signature.update(content.toString().getBytes("UTF-8"));
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            sign = "";
        }
        return "sign=" + encode(sign);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
