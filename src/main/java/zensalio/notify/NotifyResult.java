/*
 * Carries a success flag, order number, message and JSON data through plain setters and getters,
 * all defaulting to false or null.
 */
package zensalio.notify;

import org.json.JSONObject;

/**
 * 异步通知验证结果
 * 
 */
public class NotifyResult {
	private boolean success;
	/**
	 * Written by setMessage but exposed by no getter in this class.
	 */
	private String message;
	private String orderNo;
	private JSONObject data;

	public JSONObject getData() {
		return this.data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public boolean isSuccess() {
		return this.success;
	}
}
