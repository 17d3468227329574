/*
 * Response bean for one withdrawal record: amount, user, account name and number, app id, status,
 * audit message, request number, and create and update times. The times are held as the strings
 * given to the setters and are passed through TimeUtils.formatTime on every read. As a result, the
 * stored value and the returned value can differ. Every other getter returns its field as is.
 */
package com.galrera.framework.bean.resp;

import zensalio.utils.TimeUtils;

public class UserWithdrawLogBean extends RespBaseBean {
	
	private Long amount;

	private Long userId;

	private String createTime; //提现时间

	private String updateTime; //更新时间

	private Integer status;

	private String auditMgs;



	private String  userName;

	private String requestNo;


	private String acctName;

	private String acctNo;


	private String appId;



	public String getAcctName() {
		return acctName;
	}

	public String getAcctNo() {
		return acctNo;
	}

	public Long getAmount() {
		return amount;
	}

	public String getAppId() {
		return appId;
	}

	public String getAuditMgs() {
		return auditMgs;
	}

	public String getCreateTime() {
		// Formatting runs on each call and is not cached. The field keeps the raw string.
		return TimeUtils.formatTime(createTime);
	}

	public String getRequestNo() {
		return requestNo;
	}

	public Integer getStatus() {
		return status;
	}

	public String getUpdateTime() {
		return TimeUtils.formatTime(updateTime);
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setAcctName(String acctName) {
		this.acctName = acctName;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAuditMgs(String auditMgs) {
		this.auditMgs = auditMgs;
	}

	/**
	 * The raw string is stored. Passing getCreateTime's result back into this setter stores the
	 * formatted form, which is then formatted again on the next read.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
