/*
 * Mutable version-check request on top of ReqBaseBean with package name, app code, channel number
 * and IMEI, all strings that stay null until set.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Version-check request.
 */
public class ReqVersion extends ReqBaseBean {

	private String packageName;
	private String appCode;
	private String channelNumber;
	/**
	 * Stored as given; nothing here reads it from the device.
	 */
	private String imei;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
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

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
