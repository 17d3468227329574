package zensalio.api;

import org.json.JSONException;

import zensalio.model.PayRequest;
import zensalio.model.PayResponse;

/**
 * 支付API
 * 
 */
public interface PayApi {
	/**
	 * 发起远程请求
	 * @param payRequest 请求参数
	 * @return 新的PayResponse对象
	 * @throws InterruptedException 线程中断异常
	 */
	PayResponse request(PayRequest payRequest) throws InterruptedException;

	/**
	 * 验证支付结果
	 * 
	 * @param payload
	 *            支付结果
	 */
	boolean verifyNotify(String payload)
			throws JSONException;
}
