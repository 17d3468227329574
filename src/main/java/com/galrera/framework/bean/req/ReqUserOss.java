/*
 * Request bean of string fields sent with a user request, such as status, remark, code colour and
 * type, file name and suffix, content, domain, log id, template and URL. Each getter returns "" in
 * place of any value that StringUtils.isEmpty reports as empty. Unlike several sibling request
 * beans, nothing is written back, so the field keeps whatever the setter stored. The setters store
 * their argument without any check.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

import zensalio.util4.StringUtils;

public class ReqUserOss extends ReqBaseBean {

	private String requestNo;

	private  String userStatus;


	private  String userRemark;

	private  String codeColor;

	private  String codeType;

	private  String fileSuffix;

	private  String delFlag;

	private  String content;

	private  String domain;

	private  String fileName;

	private  String logId;

	private  String userTemplete;

	private  String reqUrl;

	/**
	 * If codeColor is empty it reads as "", but the field itself is left unchanged. Every getter
	 * below follows the same pattern.
	 */
	public String getCodeColor() {

		if(StringUtils.isEmpty(codeColor)){
			return "";
		}
		return codeColor;
	}

	public String getCodeType() {
		if(StringUtils.isEmpty(codeType)){
			return "";
		}
		return codeType;
	}

	public String getContent() {
		if(StringUtils.isEmpty(content)){
			return "";
		}
		return content;
	}

	public String getDelFlag() {
		if(StringUtils.isEmpty(delFlag)){
			return "";
		}
		return delFlag;
	}

	public String getDomain() {
		if(StringUtils.isEmpty(domain)){
			return "";
		}
		return domain;
	}

	public String getFileName() {
		if(StringUtils.isEmpty(fileName)){
			return "";
		}
		return fileName;
	}

	public String getFileSuffix() {
		if(StringUtils.isEmpty(fileSuffix)){
			return "";
		}
		return fileSuffix;
	}

	public String getLogId() {
		if(StringUtils.isEmpty(logId)){
			return "";
		}
		return logId;
	}

	public String getReqUrl() {
		if(StringUtils.isEmpty(reqUrl)){
			return "";
		}
		return reqUrl;
	}

	public String getRequestNo() {
		if(StringUtils.isEmpty(requestNo)){
			return "";
		}
		return requestNo;
	}

	public String getUserRemark() {
		if(StringUtils.isEmpty(userRemark)){
			return "";
		}
		return userRemark;
	}

	public String getUserStatus() {
		if(StringUtils.isEmpty(userStatus)){
			return "";
		}
		return userStatus;
	}

	public String getUserTemplete() {
		if(StringUtils.isEmpty(userTemplete)){
			return "";
		}
		return userTemplete;
	}

	/**
	 * An empty or blank value is stored as given here and is only masked later, at read time, by
	 * the getter.
	 */
	public void setCodeColor(String codeColor) {
		this.codeColor = codeColor;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSuffix(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public void setReqUrl(String reqUrl) {
		this.reqUrl = reqUrl;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public void setUserRemark(String userRemark) {
		this.userRemark = userRemark;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public void setUserTemplete(String userTemplete) {
		this.userTemplete = userTemplete;
	}
}
