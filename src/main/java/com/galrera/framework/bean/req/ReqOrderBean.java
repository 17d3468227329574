/*
 * Mutable order request on top of ReqBaseBean. productId, payType and amount are boxed Integers,
 * so they stay null rather than zero until set. Unboxing an unset one into an int throws
 * NullPointerException. The string fields are stored as given.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Order request: create one, look one up, or list paid orders.
 */
public class ReqOrderBean extends ReqBaseBean {

	private String orderNo;
	/**
	 * An Integer here, while ReqCheckMobile carries its product id as a String.
	 */
	private Integer productId;
	private Integer payType;
	private String mobile;
	private String channelNumber;
	/**
	 * Null until set, and not checked for sign or range here.
	 */
	private Integer amount;
	private String blessName;
	private String blessType;
	private String blessDesc;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getChannelNumber() {
		return channelNumber;
	}

	public void setChannelNumber(String channelNumber) {
		this.channelNumber = channelNumber;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public String getBlessName() {
		return blessName;
	}

	public void setBlessName(String blessName) {
		this.blessName = blessName;
	}

	public String getBlessType() {
		return blessType;
	}

	public void setBlessType(String blessType) {
		this.blessType = blessType;
	}

	public String getBlessDesc() {
		return blessDesc;
	}

	public void setBlessDesc(String blessDesc) {
		this.blessDesc = blessDesc;
	}
}
