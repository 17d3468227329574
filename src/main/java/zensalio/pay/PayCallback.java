package zensalio.pay;

/**
 *  支付结果回调
 */
public abstract interface PayCallback {

    /**
     *  支付成功
     */
    void onSuccess(Object obj);

    /**
     * 支付失败
     */
    void onFailure(Object obj);

}
