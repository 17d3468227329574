/*
 * Builds and signs an Alipay order string from a server order response and a recharge item, runs
 * the SDK payment on a worker thread, and routes the outcome back through a Handler.
 * startAlipayPay converts the amount, picks subject, key and app id with fallbacks, and adds
 * periodic-deduction agreement parameters when the item asks for them. It then signs the order
 * through OrderInfoUtils. The worker thread posts the SDK result map as message 1, and the handler
 * turns it into a PayResult on the thread that built this object. The handler then calls the
 * PayCallback or shows a dialog on the activity. notifyOrder is a separate static report of an
 * order's status to the server.
 */
package zensalio.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.galrera.framework.bean.RechageBean;
import com.galrera.framework.bean.req.ReqOrderNotifyBean;
import com.galrera.framework.bean.resp.RespOrderBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import zensalio.api2.OrderNotifyRequest;
import zensalio.config.PayConfig;
import zensalio.http.ResponseCallback;
import app.update.checker.DataUtils;
import zensalio.util4.StringUtils;

/**
 * 支付宝支付相关
 */
public class AlipayManager {
    /**
     * When null, outcomes are shown as dialogs on activity instead of being passed to a callback.
     */
    private PayCallback callback;
    /**
     * Serves both as the PayTask host and as the dialog context, so it must still be alive when
     * the result arrives.
     */
    private Activity activity;
    private static String LOG_TAG = "PayUtils";
    public AlipayManager(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 上报订单状态
     *
     * @param orderNo
     */
    public static void notifyOrder(final String orderNo) {
        // Failures here and in the request are only logged, so the caller gets no signal whether
        // the report reached the server.
        try {
            ReqOrderNotifyBean bean = new ReqOrderNotifyBean();
            bean.setOutTradeNo(orderNo);
            bean.setStatus("1");
            OrderNotifyRequest.send(bean, new ResponseCallback() {
                public void onStringResponse(String response, int id) {
                    Log.d(LOG_TAG, "h返回:" + response);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(LOG_TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(Object response, int id) {
                    // Delegates to onStringResponse, assuming the request layer delivers the body
                    // as a String.
                    onStringResponse((String) response, id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds executeTime days to the current date and formats it as yyyy-MM-dd in the default time
     * zone: 0 gives today, 7 the date a week later, and negative values go back. Returns an empty
     * string if this fails.
     */
    private static String getDateAfterDays(int executeTime) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, executeTime);
            Date date = calendar.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String executeTimeStr = simpleDateFormat.format(date);
            return executeTimeStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保留两位小数
     *
     * @return String
     */
    private static String formatAmount(String amount) {
        // Rounds decimal text to two places with HALF_UP, so "12.5" becomes "12.50" and "9.999"
        // becomes "10.00". Text that is not a decimal makes the BigDecimal constructor throw
        // NumberFormatException, which is not caught here.
        BigDecimal unit = new BigDecimal("1");
        BigDecimal amountDec = new BigDecimal(amount);
        return amountDec.multiply(unit).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 分转元
     *
     * @return String
     */
    private static String centsToYuan(String price) {
        // Scales a cents amount by 0.01 and keeps two places, so "1999" gives "19.99" and "5"
        // gives "0.05"; this value fills the order's total amount.
        BigDecimal unit = new BigDecimal("0.01");
        BigDecimal priceDec = new BigDecimal(price);
        return priceDec.multiply(unit).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 显示一个消息对话框
     * @param context
     *            {@link Context}
     * @param message
     *            消息
     */
    private static void showMessage(Context context, String message) {
        // Passes no dismiss action, so the dialog just closes when its button is pressed.
        showDialog(context, message, null);
    }

    /**
     * 显示一个消息对话框
     * @param context
     *            {@link Context}
     * @param message
     *            消息
     * @param onDismissListener
     *            对话框关闭时要执行的操作，可以为null
     */
    private static void showDialog(Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        // show must run on a thread with a Looper, normally the UI thread; in this class it is
        // only reached from the handler.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).setOnDismissListener(onDismissListener)
                .show();
    }

    /**
     * Calls getData() on the order response repeatedly, so the response and its data must be
     * non-null. The order of steps matters because the signature covers the map built from every
     * field set above it.
     */
    public void startAlipayPay(RespOrderBean respOrderBean, RechageBean rechageBean) {
        PayParams payParams = new PayParams();
        // The server's total fee is in cents, while the order carries yuan with two decimals.
        payParams.setTotalAmount(centsToYuan(respOrderBean.getData().getTotalFee()));
        // Replaces the prepay id that PayParams generates in its constructor with the server's
        // order number.
        payParams.setPrepayId(respOrderBean.getData().getPrepayid());
        String subject = "充值";
        if(!StringUtils.isEmpty(rechageBean.getName())) {
            subject = rechageBean.getName();
        }
        payParams.setSubject(subject);
        String payKey = PayConfig.returnUrl;
        // A server-supplied key overrides the configured default, and the same key is used later
        // to sign the order.
        if(DataUtils.isNotEmpty(respOrderBean.getData().getPaykey()))
        {
            payKey = respOrderBean.getData().getPaykey();
        }
        payParams.setPayKey(payKey);
        // Agreement signing applies only when signType is exactly 1 and the server returned an
        // agreement number; otherwise the default product code stays and no sign parameters are
        // set. The null check comes first because comparing a null Integer with 1 would throw when
        // unboxed.
        if(rechageBean.getSignType()!=null && rechageBean.getSignType() == 1 && !StringUtils.isEmpty(respOrderBean.getData().getAgreementNo())) {
            payParams.setProductCode("CYCLE_PAY_AUTH");
            Map signParams = new HashMap();
            signParams.put("personal_product_code", "CYCLE_PAY_AUTH_P");
            signParams.put("sign_scene", "INDUSTRY|DIGITAL_MEDIA");
            signParams.put("external_agreement_no", respOrderBean.getData().getAgreementNo());
            signParams.put("external_logon_id", "");
            Map accessParams = new HashMap();
            accessParams.put("channel", "ALIPAYAPP");
            signParams.put("access_params", accessParams);
            Map periodRuleParams = new HashMap();
            // The period rule uses the item's period type, its period as whole-number text, a
            // first deduction date executeTime days from today, and the per-deduction amount
            // rounded to two places.
            periodRuleParams.put("period_type", rechageBean.getPeriodType());
            // getPeriod must be non-null here because intValue is called on it.
            periodRuleParams.put("period", rechageBean.getPeriod().intValue()+"");
            periodRuleParams.put("execute_time", getDateAfterDays(rechageBean.getExecuteTime()));
            periodRuleParams.put("single_amount", formatAmount(rechageBean.getSingleAmount()+""));
            signParams.put("period_rule_params", periodRuleParams);
            signParams.put("sign_notify_url", PayConfig.signNotifyUrl);
            payParams.setSignParams(signParams);
        }
        String appId = PayConfig.publicKey;
        // As with the key, a server-supplied app id overrides the configured default.
        if(DataUtils.isNotEmpty(respOrderBean.getData().getAppid()))
        {
            appId = respOrderBean.getData().getAppid();
        }
        payParams.setAppId(appId);
        // The parameter string and the signature are both built from this one map, so a field
        // changed after this point would not be signed.
        Map orderMap = OrderInfoUtils.buildOrderParamMap(payParams);
        String orderParam = OrderInfoUtils.buildOrderParam(orderMap);
        String sign = OrderInfoUtils.getSign(orderMap, payKey, true);
        // The SDK receives the encoded parameters followed by the sign field, joined with '&'.
        final String orderInfo = orderParam + "&" + sign;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes or leaves the cashier, which is why it runs
                // on a new thread; true asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Hands the raw result map to the handler as message 1, which moves result
                // handling back to the handler's thread.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs AlipayManager. The
     * manager must therefore be created on a thread with a Looper, normally the UI thread, and
     * results are delivered there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:{
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only resultStatus decides the outcome, and any status other than "9000" goes
                    // to the failure branch.
                    String resultStatus = payResult.getResultStatus();
                    Log.d("AlipayUtils", payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if(callback != null) {
                            // On success the callback gets the result text, but on failure it
                            // receives the whole PayResult object.
                            callback.onSuccess(payResult.getResult());
                        } else {
                            showMessage(activity, "支付成功:" + payResult.getResult());
                        }
                    } else {
                        if(callback != null) {
                            callback.onFailure(payResult);
                        } else {
                            showMessage(activity, "支付失败:" + payResult);
                        }
                    }
                    break;
                }
                case 2: {
                    AuthResult payResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(payResult.getResultCode(), "200")) {
                        if(callback != null) {
                            callback.onSuccess(payResult);
                        } else {
                            showMessage(activity, "授权成功:" + payResult);
                        }
                    } else {
                        if(callback != null) {
                            callback.onFailure(payResult);
                        } else {
                            showMessage(activity, "授权失败:" + payResult);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
}
