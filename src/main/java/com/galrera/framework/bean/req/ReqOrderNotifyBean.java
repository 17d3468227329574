package com.galrera.framework.bean.req;

import java.io.Serializable;

/**
 * Tells the backend the result of a payment; sent as JSON.
 */
public class ReqOrderNotifyBean implements Serializable {

	private String outTradeNo;
	private String status;

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
