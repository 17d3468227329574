/*
 * A serializable base for request beans. It holds the shared fields that a request carries, and
 * each field stays null until set.
 */
package com.galrera.framework.bean.common;

import java.io.Serializable;

/**
 * Fields every signed request carries: app id, session token, paging, status and platform.
 */
public class ReqBaseBean implements Serializable {

	private String appId;
	private String token;
	/**
	 * The paging values are strings, not numbers, so whoever sets them has to format them as text.
	 */
	private String pageIndex;
	private String pageSize;
	/**
	 * A boxed Integer, so it is null when unset instead of 0.
	 */
	private Integer status;
	private String platform;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
}
