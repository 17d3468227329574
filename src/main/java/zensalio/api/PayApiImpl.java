/*
 * Lazily builds one shared ApiService and PayApi instance; request converts a PayRequest through
 * ApiConverter, sends it via the service and converts the reply back, while verifyNotify delegates
 * directly. getInstance must run first, since both methods read the static service.
 */
package zensalio.api;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

import zensalio.rpc.ApiService;
import zensalio.rpc.ClientFactory;
import zensalio.model.ApiConverter;
import zensalio.model.PayRequest;
import zensalio.model.PayResponse;

/**
 * 支付API实现
 * 
 */
public class PayApiImpl implements PayApi {

	private static ApiService service;

	private static PayApi instance;

	/**
	 * 获取PayApi实例
	 * 
	 * @param context
	 *            应用Context对象
	 * @param appKey
	 *            应用密钥
	 * @return PayApi实例
	 */
	public static PayApi getInstance(Context context, String appKey) {
		if (context == null) {
			return null;
		}
		// Only the first call with a non-null context creates the service, so any different appKey
		// passed on later calls is ignored.
		if (instance == null) {
			service = ClientFactory.create(context, appKey);
			instance = new PayApiImpl();
		}
		return instance;
	}

	@Override
	public PayResponse request(PayRequest payRequest)
			throws InterruptedException {
		DataReportRequest request = ApiConverter.toReportRequest(payRequest);
		return ApiConverter.toPayResponse(service.sendRequest(request));
	}

	@Override
	public boolean verifyNotify(String payload)
			throws JSONException {
		return service.verifyNotify(payload);
	}

}
