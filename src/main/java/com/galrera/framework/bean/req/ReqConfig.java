/*
 * Mutable request bean on top of ReqBaseBean with four string fields: keyword, appCode,
 * channelNumber and deviceNo. Each setter only stores its value and each getter returns it, so any
 * field left unset is null.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Request for a server config entry by keyword.
 */
public class ReqConfig extends ReqBaseBean {

	/**
	 * Not checked here, so a null or empty keyword is passed on as it is.
	 */
	private String keyword;
	private String appCode;
	private String channelNumber;
	private String deviceNo;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getChannelNumber() {
		return channelNumber;
	}

	public void setChannelNumber(String channelNumber) {
		this.channelNumber = channelNumber;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}
}
