/*
 * Mutable login request on top of ReqBaseBean with eight string fields: account, password, account
 * type, app version, channel number, avatar, nick name and sex. Setters store values without
 * checks, getters return them, and any field left unset stays null.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Login request; the whole bean is sent as JSON.
 */
public class ReqLoginBean extends ReqBaseBean {

	private String loginAccount;
	private String password;
	private String accountType;
	private String appVersion;
	private String channelNo;
	/**
	 * Profile fields travel in the same bean as the credentials; nothing here requires them to be
	 * set.
	 */
	private String avatar;
	private String nickName;
	/**
	 * sex is free text: no set of allowed values is enforced here.
	 */
	private String sex;

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
