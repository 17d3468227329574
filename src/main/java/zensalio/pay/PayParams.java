/*
 * Carries the fields of one Alipay app-payment order from AlipayManager to OrderInfoUtils, which
 * reads them to build and sign the order string. The constructor seeds a generated prepay id that
 * setPrepayId may replace. Timeout, product code, subject and description start with defaults, so
 * a plain payment only needs amount, key and app id set.
 */
package zensalio.pay;

import java.util.Map;

/**
 *  支付参数
 */
public class PayParams {

    /**
     *  预支付订单号
     */
    private String prepayId;

    /**
     *  订单信息
     */
    private String orderInfo;

    /**
     *  应用Id
     */
    private String appId;

    /**
     *  签名秘钥
     */
    private String payKey;

    /**
     *  订单总金额(元)，两位小数
     */
    private String totalAmount;

    /**
     *  超时时间
     */
    private String timeoutExpress="30m";

    /**
     *  支付方式
     */
    private String productCode="QUICK_MSECURITY_PAY";

    /**
     *  订单标题
     */
    private String subject = "充值会员";

    /**
     *  交易描述
     */
    private String description = "充值会员";

    /**
     * Holds extra agreement-signing parameters as nested maps and stays null unless a
     * periodic-deduction order sets it.
     */
    private Map signParams;

    /**
     * Ensures prepayId is never left null, even when the caller supplies none.
     */
    public PayParams()
    {
        this.prepayId = OrderInfoUtils.generatePrepayId();
    }


    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAppId() {
        return appId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setSignParams(Map signParams) {
        this.signParams = signParams;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    /**
     * Overrides the default QUICK_MSECURITY_PAY, for example with CYCLE_PAY_AUTH for agreement
     * signing.
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPayKey() {
        return payKey;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTimeoutExpress() {
        return timeoutExpress;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public Map getSignParams() {
        return signParams;
    }
}
