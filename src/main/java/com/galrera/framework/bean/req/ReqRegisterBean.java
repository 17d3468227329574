/*
 * Mutable registration request on top of ReqBaseBean with seven string fields: phone number,
 * password, nick name, app version, channel number, SMS type and SMS code. Setters store values
 * without checks and unset fields stay null.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Registration request.
 */
public class ReqRegisterBean extends ReqBaseBean {

	private String phoneNumber;
	/**
	 * The accessors are getPassWord and setPassWord, so bean-style serializers see the property as
	 * passWord, not password as in ReqLoginBean.
	 */
	private String passWord;
	private String nickName;
	private String appVersion;
	private String channelNo;
	private String smsType;
	private String smsCode;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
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

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}
}
