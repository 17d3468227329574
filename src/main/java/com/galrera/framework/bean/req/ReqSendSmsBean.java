/*
 * Mutable SMS-code request on top of ReqBaseBean with six string fields: appCode, channelNo,
 * smsType, phone, sign and nonceStr. Nothing here computes sign or nonceStr: the caller must set
 * them, and any unset field stays null.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Request to send an SMS code.
 */
public class ReqSendSmsBean extends ReqBaseBean {

	private String appCode;
	private String channelNo;
	private String smsType;
	private String phone;
	private String sign;
	private String nonceStr;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getChannelNo() {
		return channelNo;
	}

	public void setChannelNo(String channelNo) {
		this.channelNo = channelNo;
	}

	public String getSmsType() {
		return smsType;
	}

	public void setSmsType(String smsType) {
		this.smsType = smsType;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}
}
