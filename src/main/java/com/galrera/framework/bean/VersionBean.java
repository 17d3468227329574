/*
 * A serializable holder for version-check data. Every field is a String, so the forced flag and
 * the version name are compared as text. Each field stays null until set.
 */
package com.galrera.framework.bean;

import java.io.Serializable;

/**
 * Latest version: forcedUpdate "1" forces it, url is the APK, avn the version name.
 */
public class VersionBean implements Serializable {

	private String forcedUpdate;
	private String url;
	private String avn;
	private String remark;

	public String getForcedUpdate() {
		return forcedUpdate;
	}

	public void setForcedUpdate(String forcedUpdate) {
		this.forcedUpdate = forcedUpdate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAvn() {
		return avn;
	}

	public void setAvn(String avn) {
		this.avn = avn;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
